// Stands in for the task library's task factory.
package b.f.b.a.d.q;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import b.f.b.a.k.h;

public final class e {
  /** A task with the callable's result, called on the executor. */
  public static <T> h<T> a(Executor executor, Callable<T> callable) {
    h<T> task = new h<>();
    executor.execute(() -> {
      try {
        task.finish(callable.call(), null);
      } catch (Exception ex) {
        task.finish(null, ex);
      }
    });
    return task;
  }
}
