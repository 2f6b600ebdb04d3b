// Stands in for the protocol-buffer runtime's extension registry (no members are used).
package b.f.d;

public class g {
}
