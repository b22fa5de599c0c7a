// Stand-in for the Play Billing library's ProductDetails under the name ProductDetailsCallback uses.
package app.billing;

import org.json.JSONException;

public class ProductInfo extends Z0.g_2 {
    public ProductInfo(String json) throws JSONException {
        super(json);
    }
}
