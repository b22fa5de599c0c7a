// Stand-in for WorkManager's internal SettableFuture (not public API), used only by TaskRunner's unreached kind 7.
package app.futures;

public class ResultFuture {
    public Object get() throws Exception {
        return null;
    }

    public boolean fail(Throwable throwable) {
        return false;
    }

    public boolean completeWith(ResultFuture other) {
        return false;
    }
}
