// Stand-in for the Google Mobile Ads SDK's AdRequest as the app-open loader takes it (not available
// here); requestData is the request's internal data. Only FileCache.loadAd, which no project code
// calls, names it.
package ads;

public class AdLoadRequest {
    public final Object requestData;

    public AdLoadRequest(Object requestData) {
        this.requestData = requestData;
    }
}
