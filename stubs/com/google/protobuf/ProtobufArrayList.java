// Stands in for the protocol-buffer lite runtime's array-backed list; EMPTY_LIST is the shared
// empty one.
package com.google.protobuf;

import java.util.ArrayList;
import java.util.List;

final class ProtobufArrayList<E> extends AbstractProtobufList<E> {
  private static final ProtobufArrayList<Object> EMPTY_LIST = new ProtobufArrayList<>();

  static {
    EMPTY_LIST.makeImmutable();
  }

  @SuppressWarnings("unchecked")
  public static <E> ProtobufArrayList<E> emptyList() {
    return (ProtobufArrayList<E>) EMPTY_LIST;
  }

  private final List<E> list = new ArrayList<>();

  @Override
  public E get(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }

  /**
   * set and remove throw even while the list is mutable; the runtime's list allows them.
   */
  @Override
  public void add(int index, E element) {
    ensureIsMutable();
    list.add(index, element);
  }
}
