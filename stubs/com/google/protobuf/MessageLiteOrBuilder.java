// Stands in for the protocol-buffer runtime's message-or-builder type (no members are used).
package b.f.d;

public interface o {
}
