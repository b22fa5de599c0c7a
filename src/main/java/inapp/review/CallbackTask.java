/*
 * Runnable base for work posted to the service handler thread: run() calls execute() and turns any
 * Exception it throws into a failure of the task's completion source.
 */
package inapp.review;

public abstract class CallbackTask implements Runnable {
    public final tasks.TaskCompletionSource callback;

    public CallbackTask() {
        this.callback = null;
    }

    public CallbackTask(tasks.TaskCompletionSource callback) {
        this.callback = callback;
    }

    public abstract void execute();

    /**
     * With the no-argument constructor the callback is null, so an exception from execute() is
     * dropped.
     */
    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception exception) {
            tasks.TaskCompletionSource callback = this.callback;
            if (callback != null) {
                callback.fail(exception);
            }
        }
    }
}
