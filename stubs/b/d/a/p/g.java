// Stands in for the image-loading library's option key (no members are used).
package b.d.a.p;

public class g {
}
