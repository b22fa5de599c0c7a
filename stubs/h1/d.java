// Stand-in for the Google Mobile Ads SDK's AdRequest (not available here), under its shrunk name
// (see ads.AdRequest).
package h1;

public class d extends ads.AdRequest {
    public d(S0.j_2 builder) {
        super(builder);
    }
}
