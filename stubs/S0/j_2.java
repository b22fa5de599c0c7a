// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder (not available here), under the name
// the code uses (see adrequest.AdRequestBuilder).
package S0;

public class j_2 extends adrequest.AdRequestBuilder {
    public j_2(int selector) {
        super(selector);
    }
}
