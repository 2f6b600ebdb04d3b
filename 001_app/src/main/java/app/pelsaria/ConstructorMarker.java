package app.pelsaria;

/**
 * Empty marker type of the builders' constructors.
 */
public final class ConstructorMarker {
}
