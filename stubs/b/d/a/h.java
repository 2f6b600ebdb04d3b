// Stands in for the image-loading library's request priority (no members are used).
package b.d.a;

public class h {
}
