/*
 * Binder interface for the review service; its one call starts the review flow for a package and
 * reports back through a ReviewCallback.
 */
package inapp.review;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import reviewflow.ReviewCallback;

public interface ReviewService extends IInterface {
  void launchReviewFlow(String packageName, Bundle args, ReviewCallback callback) throws RemoteException;
}
