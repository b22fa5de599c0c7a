/*
 * Reacts to the death of the review service's remote process by failing every request the owning
 * ReviewServiceManager still holds, so callers waiting on those tasks get a RemoteException
 * instead of waiting on a dead connection. It first fails the queued CallbackTask objects, then
 * clears that list, then has the manager fail its set of outstanding completion sources.
 */
package inapp.review;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

import tasks.TaskCompletionSource;
import util.Checks;

public final class BinderDeathHandler implements IBinder.DeathRecipient {

    public final ReviewServiceManager manager;

    public BinderDeathHandler(ReviewServiceManager reviewServiceManager) {
        this.manager = reviewServiceManager;
    }

    @Override
    public final void binderDied() {
        Object[] objArr;
        ReviewServiceManager reviewServiceManager = this.manager;
        reviewServiceManager.logger.log("reportBinderDeath");
        Checks.verify(reviewServiceManager.activityRef.get());
        objArr = new Object[]{reviewServiceManager.serviceName};
        reviewServiceManager.logger.log("%s : Binder has died.", objArr);
        ArrayList arrayList = reviewServiceManager.pendingCallbacks;
        String str = reviewServiceManager.serviceName;
        // Each task gets its own exception carrying the service name; tasks built without a
        // callback are skipped.
        for (CallbackTask callbackTask : (ArrayList<CallbackTask>) arrayList) {
            RemoteException remoteException = new RemoteException(String.valueOf(str).concat(" : Binder has died."));
            TaskCompletionSource callback = callbackTask.callback;
            if (callback != null) {
                callback.fail(remoteException);
            }
        }
        reviewServiceManager.pendingCallbacks.clear();
        reviewServiceManager.failPendingRequests();
    }
}
