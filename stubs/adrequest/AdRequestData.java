// Stand-in for the Google Mobile Ads SDK's AdRequest (not available here), under the name
// DispatchTask uses (see ads.AdRequest).
package adrequest;

import ads.AdRequest;

public class AdRequestData extends AdRequest {
    public AdRequestData(adconfig.RequestBuilder builder) {
        super(builder);
    }
}
