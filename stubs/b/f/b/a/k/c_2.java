// Stands in for the task library's completion listener.
package b.f.b.a.k;

public interface c_2<T> {
  void a(h<T> task);
}
