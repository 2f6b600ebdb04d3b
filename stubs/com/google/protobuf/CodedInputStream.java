// Stands in for the protocol-buffer runtime's input stream (the readers FontCatalog and FontEntry
// call).
package b.f.d;

import java.io.IOException;

public abstract class e {
  /** Reads a tag, 0 at the end. */
  public abstract int i() throws IOException;

  public abstract String h() throws IOException;

  public abstract long e() throws IOException;

  public abstract int d() throws IOException;

  /** Skips the field of the tag; false when the tag ends the message. */
  public abstract boolean e(int tag) throws IOException;

  /** Reads an embedded message. */
  public abstract <T> T a(p<T> parser, g registry) throws IOException;
}
