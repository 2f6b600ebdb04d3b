// Stands in for the image-loading library's downsample strategy (no members are used).
package b.d.a.p.p.c;

public class l {
}
