package app.pelsaria;

import b.f.d.o;

/**
 * Declares no members of its own; it only extends o.
 */
public interface FontEntryOrBuilder extends o {

}
