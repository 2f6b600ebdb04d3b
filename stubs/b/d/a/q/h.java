// Stands in for the image-loading library's lifecycle of a request manager (no members are used).
package b.d.a.q;

public class h {
}
