// Stands in for the protocol-buffer runtime's invalid-message exception.
package b.f.d;

import java.io.IOException;

public class k extends IOException {
  public k(String message) {
    super(message);
  }
}
