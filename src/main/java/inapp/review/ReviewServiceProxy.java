/*
 * Client-side ReviewService that packs the call into a Parcel and sends it over the remote binder
 * without waiting for a reply.
 */
package inapp.review;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import reviewflow.ReviewCallback;

public final class ReviewServiceProxy implements ReviewService, IInterface {

  public final IBinder binder;

  public ReviewServiceProxy(IBinder iBinder) {
    this.binder = iBinder;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  @Override
  public final void launchReviewFlow(String packageName, Bundle args, ReviewCallback callback) throws RemoteException {
    android.os.Parcel data = android.os.Parcel.obtain();
    data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    data.writeString(packageName);
    int i = ParcelHelper.flag;
    // The 1 marks a non-null Bundle in the usual AIDL layout before its contents; token, string,
    // bundle and callback must stay in the order the remote side reads them.
    data.writeInt(1);
    args.writeToParcel(data, 0);
    data.writeStrongBinder(callback);
    try {
      // one-way call
      this.binder.transact(2, data, null, 1);
    } finally {
      // Recycled in finally so the parcel goes back to the pool even when transact throws.
      data.recycle();
    }
  }
}
