// Stands in for the protocol-buffer runtime's internal types.
package b.f.d;

import java.util.List;

public final class j {
  /** A repeated field's list. */
  public interface a_2<E> extends List<E> {
  }
}
