// Stands in for the image-loading library's app module base (no members are used).
package b.d.a.r;

public abstract class a_2 {
}
