// Stand-in for Play Core's ReviewInfo implementation: the confirmation intent and whether the
// review is a no-op.
package reviewflow;

import android.app.PendingIntent;

public class ReviewDetailsImpl extends ReviewDetails {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewDetailsImpl(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}
