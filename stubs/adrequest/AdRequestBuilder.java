// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (not available here). The int the
// callers pass is the shrunk SDK's merged-class selector; the builder has no settings here.
package adrequest;

public class AdRequestBuilder {
    public AdRequestBuilder(int selector) {
    }
}
