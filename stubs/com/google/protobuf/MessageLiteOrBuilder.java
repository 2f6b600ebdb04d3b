// Stands in for the protocol-buffer lite runtime's message-or-builder type (no members are used).
package com.google.protobuf;

public interface MessageLiteOrBuilder {
}
