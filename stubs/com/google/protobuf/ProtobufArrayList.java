// Stands in for the protocol-buffer runtime's array-backed list; d is the shared empty one.
package b.f.d;

import java.util.ArrayList;
import java.util.List;

public final class q<E> extends c_2<E> implements j.a_2<E> {
  public static final q<Object> d = new q<>();

  static {
    d.b = false;
  }

  private final List<E> items = new ArrayList<>();

  @Override
  public E get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  @Override
  public void add(int index, E element) {
    if (!b) {
      throw new UnsupportedOperationException();
    }
    items.add(index, element);
  }
}
