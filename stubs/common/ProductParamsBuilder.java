// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder: the product and offer token
// to buy. The constructor's arguments select nothing in the stand-in.
package common;

public final class ProductParamsBuilder {
    public Object productDetails;
    public String offerToken;

    public ProductParamsBuilder(int mode, boolean flag) {
    }
}
