// Stand-in for Play Core's ReviewManager: handler is where the review flow's result arrives;
// requestReviewFlow asks the client's service, and with no Play Store here (service null) the
// task fails with a StatusException of status -1.
package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

import common.StatusException;
import model.ReviewErrorCodes;
import review.ReviewClient;
import tasks.PendingTask;

public class ReviewLauncher {
    public final ReviewClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewLauncher(ReviewClient client) {
        this.client = client;
    }

    public ReviewLauncher(Context context) {
        this(new ReviewClient(context));
    }

    public PendingTask requestReviewFlow() {
        ReviewClient.logger.info("requestInAppReview (%s)", client.packageName);
        PendingTask task = new PendingTask();
        if (client.service == null) {
            Integer code = -1;
            String message = String.format(Locale.getDefault(), "Review Error(%d): %s", code,
                    ReviewErrorCodes.messages.containsKey(code) ? (String) ReviewErrorCodes.messages.get(code) : "");
            task.setException(new StatusException(new Status(code, message, null, null)));
        } else {
            task.setException(new StatusException(new Status(-100, "Review service is not reachable.", null, null)));
        }
        return task;
    }
}
