// Stand-in for Play Core's Task: completes once with a result or an exception; every listener,
// also one added after completion, gets onComplete posted to the main looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class TaskResult {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList listeners = new ArrayList();
    private boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    /**
     * A stored exception is rethrown wrapped in a plain RuntimeException in this stub, unlike Play
     * Core's Task, which wraps it in its own RuntimeExecutionException, so callers catching that
     * type will not catch it here.
     */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        notifyListeners();
    }

    public void setException(Exception error) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        notifyListeners();
    }

    public TaskResult addListener(TaskListener listener) {
        boolean done;
        synchronized (this) {
            done = complete;
            if (!done) {
                listeners.add(listener);
            }
        }
        if (done) {
            mainHandler.post(() -> listener.onComplete(this));
        }
        return this;
    }

    private void notifyListeners() {
        ArrayList toNotify;
        synchronized (this) {
            toNotify = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : toNotify) {
            mainHandler.post(() -> ((TaskListener) listener).onComplete(this));
        }
    }
}
