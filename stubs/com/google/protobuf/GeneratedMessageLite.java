// Stands in for the protocol-buffer runtime's generated message base. Only what FontCatalog and
// FontEntry name; no job uses these messages.
package b.f.d;

import java.util.List;

public abstract class i<M, B> implements o {

  /** What a(...) is asked to do, by ordinal. */
  public enum j { DEFAULT_INSTANCE, VISIT, PARSE, MAKE_IMMUTABLE, NEW_INSTANCE, NEW_BUILDER, UNUSED, PARSER }

  /** Merges field values. */
  public interface k {
    String a(boolean mineSet, String mine, boolean otherSet, String other);
    long a(boolean mineSet, long mine, boolean otherSet, long other);
    int a(boolean mineSet, int mine, boolean otherSet, int other);
    <T> b.f.d.j.a_2<T> a(b.f.d.j.a_2<T> mine, b.f.d.j.a_2<T> other);
  }

  /** Merges by taking other's set values and appending other's lists. */
  public static final class i_2 implements k {
    public static final i_2 a = new i_2();

    public String a(boolean mineSet, String mine, boolean otherSet, String other) { return otherSet ? other : mine; }
    public long a(boolean mineSet, long mine, boolean otherSet, long other) { return otherSet ? other : mine; }
    public int a(boolean mineSet, int mine, boolean otherSet, int other) { return otherSet ? other : mine; }
    public <T> b.f.d.j.a_2<T> a(b.f.d.j.a_2<T> mine, b.f.d.j.a_2<T> other) {
      b.f.d.j.a_2<T> merged = i.a(mine);
      merged.addAll(other);
      return merged;
    }
  }

  /** The builder. */
  public abstract static class b_2<M, B> {
    public final M a;

    public b_2(M defaultInstance) {
      this.a = defaultInstance;
    }
  }

  /** The parser of a message type. */
  public static final class c_2<T> implements p<T> {
    public final T a;

    public c_2(T defaultInstance) {
      this.a = defaultInstance;
    }
  }

  public abstract Object a(j method, Object arg0, Object arg1);

  /** Makes this message immutable. */
  public void d() {
    a(j.MAKE_IMMUTABLE, null, null);
  }

  /** The parser of this message type. */
  @SuppressWarnings("unchecked")
  public p<M> c() {
    return (p<M>) a(j.PARSER, null, null);
  }

  /** A mutable copy of the list. */
  public static <E> b.f.d.j.a_2<E> a(List<E> list) {
    q<E> copy = new q<>();
    copy.addAll(list);
    return copy;
  }
}
