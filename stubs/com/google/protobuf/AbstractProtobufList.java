// Stands in for the protocol-buffer runtime's list base, with its mutable flag b.
package b.f.d;

import java.util.AbstractList;

public abstract class c_2<E> extends AbstractList<E> {
  public boolean b = true;
}
