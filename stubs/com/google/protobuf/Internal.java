// Stands in for the protocol-buffer lite runtime's Internal (its repeated-field list type).
package com.google.protobuf;

import java.util.List;
import java.util.RandomAccess;

public final class Internal {
  /** A repeated field's list. */
  public interface ProtobufList<E> extends List<E>, RandomAccess {
    void makeImmutable();

    boolean isModifiable();
  }
}
