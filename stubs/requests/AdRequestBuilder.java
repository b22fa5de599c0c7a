// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (not available here), under the name
// the code uses (see adrequest.AdRequestBuilder).
package requests;

public class AdRequestBuilder extends adrequest.AdRequestBuilder {
    public AdRequestBuilder(int selector) {
        super(selector);
    }
}
