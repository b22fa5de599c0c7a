// Stand-in for Play Core's review-service connection hook under the name MainActivityApps uses
// (kind 5): a completion listener on a review request's task. When the request ends it drops the
// request's task source from the connection and, once no other call is running, posts the
// connection's unbind task. Only reached with a bound review service, which never exists here.
package n1;

import c2.h_2;
import inapp.review.ReviewServiceManager;
import inapp.review.UnbindTask;
import tasks.TaskListener;
import tasks.TaskResult;

public final class ToolbarActionHandler implements TaskListener {
    public final ReviewServiceManager connection;
    public final h_2 source;
    public final int kind;
    public final boolean flag;

    public ToolbarActionHandler(ReviewServiceManager connection, h_2 source, int kind, boolean flag) {
        this.connection = connection;
        this.source = source;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onComplete(TaskResult task) {
        synchronized (connection.lock) {
            connection.callbacks.remove(source);
        }
        synchronized (connection.lock) {
            if (connection.requestCounter.get() > 0 && connection.requestCounter.decrementAndGet() > 0) {
                connection.logger.log("Other requests still use the connection.", new Object[0]);
                return;
            }
        }
        connection.getHandler().post(new UnbindTask(connection, 0));
    }
}
