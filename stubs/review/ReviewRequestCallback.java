// Stand-in for Play Core's review request: asks the bound review service for a review flow;
// the answer completes the source through a reviewflow.ReviewCallback. Runs only when a review
// service is connected, which never happens here.
package review;

import android.os.Bundle;
import android.os.RemoteException;

import inapp.review.CallbackTask;
import inapp.review.ReviewService;
import reviewflow.ReviewCallback;
import tasks.TaskCompletionSource;

public class ReviewRequestCallback extends CallbackTask {
    public final ReviewClient client;
    public final TaskCompletionSource source;

    public ReviewRequestCallback(ReviewClient client, TaskCompletionSource source, TaskCompletionSource unused) {
        super(source);
        this.client = client;
        this.source = source;
    }

    @Override
    public void execute() {
        try {
            ((ReviewService) client.service.service).launchReviewFlow(client.packageName, new Bundle(), new ReviewCallback(source));
        } catch (RemoteException e) {
            source.fail(e);
        }
    }
}
