// Stands in for the protocol-buffer lite runtime's parser type (no members are used).
package com.google.protobuf;

public interface Parser<MessageType> {
}
