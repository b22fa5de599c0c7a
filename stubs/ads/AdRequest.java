// Stand-in for the Google Mobile Ads SDK's AdRequest (not available here): built from a builder;
// carries no settings the stand-in loads look at.
package ads;

import adrequest.AdRequestBuilder;

public class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
