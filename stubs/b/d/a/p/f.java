// Stands in for the image-loading library's decode format (no members are used).
package b.d.a.p;

public class f {
}
