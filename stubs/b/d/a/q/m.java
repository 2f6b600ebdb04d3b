// Stands in for the image-loading library's request tracker (no members are used).
package b.d.a.q;

public class m {
}
