// Stand-in for Play Core's review-service callback binder: the service's answer (transaction 2,
// a Bundle with "confirmation_intent" and "is_review_no_op") completes the source with a
// ReviewDetailsImpl.
package reviewflow;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import tasks.TaskCompletionSource;

public class ReviewCallback extends Binder {
    public final TaskCompletionSource source;

    public ReviewCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2) {
            return false;
        }
        data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        Bundle answer = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        PendingIntent intent = answer.getParcelable("confirmation_intent");
        source.succeed(new ReviewDetailsImpl(intent, answer.getBoolean("is_review_no_op")));
        return true;
    }
}
