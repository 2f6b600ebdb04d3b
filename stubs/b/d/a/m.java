// Stands in for the image-loading library's transition options (no members are used).
package b.d.a;

public abstract class m<CHILD, TranscodeType> {
}
