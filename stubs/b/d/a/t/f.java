// Stands in for the image-loading library's request options.
package b.d.a.t;

public class f extends a_2<f> {
}
