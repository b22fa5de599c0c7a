// Stand-in for the Google Mobile Ads SDK's remote interstitial interface (shrunk name u1.J_2; not
// available here): s0 registers the full-screen callback. Only BaseActivity.showAd, which no
// project code calls, names it.
package u1;

import android.os.RemoteException;

public interface J_2 {
    void s0(s_2 callback) throws RemoteException;
}
