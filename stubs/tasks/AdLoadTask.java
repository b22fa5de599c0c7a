// Stand-in for the Google Mobile Ads SDK's app-open background load task (not available here).
// Only FileCache.loadAd, which no project code calls, names it; it does nothing here.
package tasks;

import android.content.Context;

import adcallbacks.OpenAdCallback;
import ads.AdLoadRequest;

public class AdLoadTask implements Runnable {
    public final Context context;
    public final AdLoadRequest request;
    public final OpenAdCallback callback;

    public AdLoadTask(Context context, AdLoadRequest request, OpenAdCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
