// Stand-in for the Play Billing library's ProductDetails under the short name BaseActivity uses:
// b the details JSON, c product id, d product type, f details token, g serialized doc id,
// a() the one-time purchase offer (field a = offer token).
package Z0;

import org.json.JSONException;
import org.json.JSONObject;

public class g_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    private final OneTimeOffer offer;

    public g_2(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        this.d = b.optString("type");
        this.f = b.optString("skuDetailsToken");
        this.g = b.optString("serializedDocid");
        JSONObject offerJson = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.offer = offerJson == null ? null : new OneTimeOffer(offerJson.optString("offerIdToken"));
    }

    public OneTimeOffer a() {
        return offer;
    }

    public static final class OneTimeOffer {
        public final String a;

        public OneTimeOffer(String offerToken) {
            this.a = offerToken;
        }
    }
}
