// Stands in for the image-loading library's transformation (no members are used).
package b.d.a.p;

public interface l {
}
