// Stand-in for the Google Mobile Ads SDK's client singleton (shrunk name u1.r_2; not available
// here): d is the instance, c its flag registry. Only MultiTaskRunnable mode 2, which no project
// code constructs, names it.
package u1;

import config.AdsConfig;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final AdsConfig c = AdsConfig.instance;

    private r_2() {
    }
}
