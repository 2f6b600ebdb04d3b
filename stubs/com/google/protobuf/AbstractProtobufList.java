// Stands in for the protocol-buffer lite runtime's list base, with its mutable flag.
package com.google.protobuf;

import java.util.AbstractList;

abstract class AbstractProtobufList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
  private boolean isMutable = true;

  public boolean isModifiable() {
    return isMutable;
  }

  public final void makeImmutable() {
    isMutable = false;
  }

  protected void ensureIsMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }
}
