// Stand-in for Play Core's "run a request on the review service" task: runs the request when the
// service is connected, otherwise fails the source. Only reached with a connected service,
// which never happens here.
package service;

import android.os.RemoteException;

import inapp.review.ReviewServiceManager;
import review.ReviewRequestCallback;
import tasks.TaskCompletionSource;

public class ServiceRequestTask implements Runnable {
    public final ReviewServiceManager manager;
    public final TaskCompletionSource source;
    public final ReviewRequestCallback request;

    public ServiceRequestTask(ReviewServiceManager manager, TaskCompletionSource source, TaskCompletionSource unused, ReviewRequestCallback request) {
        this.manager = manager;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (manager.service != null) {
            request.run();
        } else {
            source.fail(new RemoteException(manager.serviceName + " : not connected."));
        }
    }
}
