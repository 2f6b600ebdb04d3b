// Stands in for the task library's continuation: the next task from a finished one.
package b.f.b.a.k;

public interface Continuation<T, R> {
  R a(h<T> task) throws Exception;
}
