// Stands in for the image-loading library's disk cache strategy (no members are used).
package b.d.a.p.n;

public class k {
}
