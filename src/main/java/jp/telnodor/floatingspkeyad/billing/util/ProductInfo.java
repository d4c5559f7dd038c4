/*
 * Immutable holder of one product id; Purchase keys its map by this id.
 */
package jp.telnodor.floatingspkeyad.billing.util;

/**
 * One product of the store, named by its product id (SKU).
 */
public class ProductInfo {

    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
