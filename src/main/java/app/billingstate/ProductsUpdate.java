package app.billingstate;

import a2.ProductDetails;

import java.util.List;

/**
 * A product details result: state 1 initial, 2 queried (with the details), 3 query failed.
 */
public class ProductsUpdate {

    public int state;
    public List<ProductDetails> productDetails;

    public int getReason() {
        return state;
    }

    public List<ProductDetails> getSkuDetailsList() {
        return productDetails;
    }

}
