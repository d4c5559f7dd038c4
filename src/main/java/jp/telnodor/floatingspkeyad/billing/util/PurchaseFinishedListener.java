/*
 * Callback when a purchase flow ends, with its outcome and the owned products.
 */
package jp.telnodor.floatingspkeyad.billing.util;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(PurchaseResult result, Purchase purchase);
}
