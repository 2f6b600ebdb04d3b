// Stands in for the protocol-buffer lite runtime's input stream (the readers FontCatalog and
// FontEntry call).
package com.google.protobuf;

import java.io.IOException;

public abstract class CodedInputStream {
  /** Reads a tag, 0 at the end. */
  public abstract int readTag() throws IOException;

  public abstract String readStringRequireUtf8() throws IOException;

  public abstract long readInt64() throws IOException;

  public abstract int readInt32() throws IOException;

  /** Skips the field of the tag; false when the tag ends the message. */
  public abstract boolean skipField(int tag) throws IOException;

  /** Reads an embedded message. */
  public abstract <T> T readMessage(Parser<T> parser, ExtensionRegistryLite extensionRegistry) throws IOException;
}
