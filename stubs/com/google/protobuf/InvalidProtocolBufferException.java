// Stands in for the protocol-buffer lite runtime's invalid-message exception.
package com.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
  public InvalidProtocolBufferException(String description) {
    super(description);
  }
}
