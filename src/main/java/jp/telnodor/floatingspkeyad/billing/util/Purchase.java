/*
 * Indexes the owned products by id, so getProduct can answer with a single map lookup.
 */
package jp.telnodor.floatingspkeyad.billing.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the user owns, as a purchase query reports them.
 */
public class Purchase {

    private final Map<String, ProductInfo> owned = new HashMap<String, ProductInfo>();

    public Purchase(Iterable<ProductInfo> products) {
        for (ProductInfo product : products) {
            // For a repeated id the later product replaces the earlier one; the map holds one
            // entry per id.
            owned.put(product.getProductId(), product);
        }
    }

    /**
     * The owned product with this id, or null when it is not owned.
     */
    public ProductInfo getProduct(String productId) {
        // Returns null for an id that was never passed in.
        return owned.get(productId);
    }
}
