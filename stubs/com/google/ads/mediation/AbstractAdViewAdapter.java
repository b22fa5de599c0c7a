// Stand-in for the Google Mobile Ads SDK's mediation AbstractAdViewAdapter (not available here).
// Only FullscreenAdCallback's kind-1 constructor, which no project code calls, names it.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
