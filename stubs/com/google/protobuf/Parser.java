// Stands in for the protocol-buffer runtime's parser type (no members are used).
package b.f.d;

public interface p<T> {
}
