// Stand-in for the Google Mobile Ads SDK's remote settings manager interface (shrunk name u1.a0_2;
// not available here). Only MultiTaskRunnable mode 2, which no project code constructs, names it.
package u1;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Nm;

public interface a0_2 {
    void K3(Nm listener) throws RemoteException;

    void G2(Ka adapterCreator) throws RemoteException;
}
