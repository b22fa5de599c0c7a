// Stand-in for the Play Billing library's QueryProductDetailsParams.Product: one product to ask
// details for.
package app.billing;

import model.Entry;

public class ProductSpec extends Entry {
    public final String productId;
    public final String productType;

    public ProductSpec(ProductSpecBuilder builder) {
        if (builder.productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (builder.productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        this.productId = builder.productId;
        this.productType = builder.productType;
    }

    @Override
    public String getId() {
        return productId;
    }
}
