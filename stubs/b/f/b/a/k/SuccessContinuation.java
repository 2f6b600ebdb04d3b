// Stands in for the task library's success continuation: the next task from a result.
package b.f.b.a.k;

public interface SuccessContinuation<T, R> {
  h<R> a(T result) throws Exception;
}
