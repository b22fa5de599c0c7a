/*
 * Receives the platform's bind callbacks for the review service and, after logging, posts the real
 * work onto the manager's shared handler thread so it runs in order with other tasks there. A
 * connection hands the new binder to a ConnectedTask; a disconnection posts an UnbindTask of kind
 * 1, which unlinks the death recipient and clears the service reference.
 */
package inapp.review;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import reviewflow.ConnectedTask;

public final class ServiceConnectionListener implements ServiceConnection {
    public final ReviewServiceManager manager;

    public ServiceConnectionListener(ReviewServiceManager reviewServiceManager) {
        this.manager = reviewServiceManager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ReviewServiceManager reviewServiceManager = this.manager;
        reviewServiceManager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        reviewServiceManager.getHandler().post(new ConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ReviewServiceManager reviewServiceManager = this.manager;
        reviewServiceManager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        reviewServiceManager.getHandler().post(new UnbindTask(this, 1));
    }
    
}
