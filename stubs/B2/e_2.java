// Stand-in for Play Core's review request tasks under the short name MainActivityApps uses:
// kind 0 is the review request, kind 1 the "connect, then run the request" task. Only reached
// with a connected service, which never happens here.
package B2;

import android.os.RemoteException;

import inapp.review.ReviewServiceManager;
import tasks.TaskCompletionSource;

public class e_2 implements Runnable {
    public final Object target;
    public final TaskCompletionSource source;
    public final Object request;
    public final int kind;

    public e_2(Object target, c2.h_2 source, Object request, int kind) {
        this.target = target;
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                g_2 client = (g_2) target;
                new review.ReviewRequestCallback(client, source, source).run();
                return;
            default:
                ReviewServiceManager manager = (ReviewServiceManager) target;
                if (manager.service != null) {
                    ((Runnable) request).run();
                } else {
                    source.fail(new RemoteException(manager.serviceName + " : not connected."));
                }
        }
    }
}
