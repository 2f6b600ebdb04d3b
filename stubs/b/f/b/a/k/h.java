// Stands in for the task library's asynchronous task: finishes once with a result or an error;
// what waits on it runs when it finishes.
package b.f.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h<T> {
  private boolean done;
  private T result;
  private Exception error;
  private final List<Runnable> waiting = new ArrayList<>();

  /** A finished task: with the error when it is not null, else with the result. */
  public static <T> h<T> finished(T result, Exception error) {
    h<T> task = new h<>();
    task.finish(result, error);
    return task;
  }

  public final void finish(T result, Exception error) {
    List<Runnable> run;
    synchronized (this) {
      this.result = result;
      this.error = error;
      done = true;
      run = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (Runnable r : run) {
      r.run();
    }
  }

  private void whenDone(Runnable r) {
    synchronized (this) {
      if (!done) {
        waiting.add(r);
        return;
      }
    }
    r.run();
  }

  /** Finished successfully. */
  public synchronized boolean d() {
    return done && error == null;
  }

  /** The result. */
  public synchronized T b() {
    if (error != null) {
      throw new IllegalStateException(error);
    }
    return result;
  }

  /** The task the continuation makes from this one once it has finished. */
  public <R> h<R> b(Executor executor, Continuation<T, h<R>> continuation) {
    h<R> next = new h<>();
    whenDone(() -> executor.execute(() -> {
      try {
        h<R> made = continuation.a(this);
        made.whenDone(() -> next.finish(made.result, made.error));
      } catch (Exception e) {
        next.finish(null, e);
      }
    }));
    return next;
  }

  /** The task the continuation makes from this one's result; this one's error otherwise. */
  public <R> h<R> a(Executor executor, SuccessContinuation<? super T, R> continuation) {
    return b(executor, task -> task.error != null ? finished(null, task.error) : continuation.a(task.result));
  }

  public <R> h<R> a(SuccessContinuation<? super T, R> continuation) {
    return a(Runnable::run, continuation);
  }

  /** Calls the listener on the main thread once this task has finished. */
  public h<T> a(Activity activity, c_2<T> listener) {
    Handler main = new Handler(Looper.getMainLooper());
    whenDone(() -> main.post(() -> listener.a(this)));
    return this;
  }
}
