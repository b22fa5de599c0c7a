// Stand-in for Play Core's "service connected" task: keeps the bound review service in the
// manager and watches for its death. Only runs once a review service is bound, which never
// happens here.
package reviewflow;

import android.os.IBinder;
import android.os.RemoteException;

import inapp.review.ReviewServiceManager;
import inapp.review.ReviewServiceProxy;
import inapp.review.ServiceConnectionListener;

public class ConnectedTask implements Runnable {
    public final ServiceConnectionListener listener;
    public final IBinder binder;

    public ConnectedTask(ServiceConnectionListener listener, IBinder binder) {
        this.listener = listener;
        this.binder = binder;
    }

    @Override
    public void run() {
        ReviewServiceManager manager = listener.manager;
        manager.service = new ReviewServiceProxy(binder);
        try {
            binder.linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.logger.log("linkToDeath failed");
        }
        manager.bound = false;
        for (Object task : manager.pendingCallbacks) {
            ((Runnable) task).run();
        }
        manager.pendingCallbacks.clear();
    }
}
