// Stands in for the image-loading library's request listener (no members are used).
package b.d.a.t;

public interface e {
}
