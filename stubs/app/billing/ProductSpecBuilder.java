// Stand-in for the Play Billing library's QueryProductDetailsParams.Product.Builder.
package app.billing;

public class ProductSpecBuilder {
    public String productId;
    public String productType;
}
