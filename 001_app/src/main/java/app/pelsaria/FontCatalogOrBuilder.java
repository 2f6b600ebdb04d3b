package app.pelsaria;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members of its own; it only extends MessageLiteOrBuilder.
 */
public interface FontCatalogOrBuilder extends MessageLiteOrBuilder {

}
