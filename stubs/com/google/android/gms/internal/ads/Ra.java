// Stand-in for the Google Mobile Ads SDK's remote mediation adapter listener (shrunk name Ra; not
// available here): c() = ad closed, p() = ad opened. Only FullscreenAdCallback kind 1, which no
// project code constructs, names it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ra {
    void c() throws RemoteException;

    void p() throws RemoteException;
}
