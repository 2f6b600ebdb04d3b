// Stands in for the protocol-buffer lite runtime's extension registry (no members are used).
package com.google.protobuf;

public class ExtensionRegistryLite {
}
