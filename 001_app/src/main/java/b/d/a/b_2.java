package b.d.a;

/**
 * Declares no members; passes itself as m's first type argument, so members of m typed by that
 * argument refer to b_2.
 */
public final class b_2<TranscodeType>
    extends m<b_2<TranscodeType>, TranscodeType> {

}
