// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (not available here), under the name
// the code uses (see adrequest.AdRequestBuilder).
package adconfig;

public class RequestBuilder extends adrequest.AdRequestBuilder {
    public RequestBuilder(int selector) {
        super(selector);
    }
}
