/*
 * Callback when a product's purchase state changes, with the outcome of the call.
 */
package jp.telnodor.floatingspkeyad.billing.util;

public interface PurchaseUpdateListener {
    void onPurchaseUpdated(PurchaseResult result, ProductInfo info);
}
