/*
 * Callback with the outcome once billing setup has finished.
 */
package jp.telnodor.floatingspkeyad.billing.util;

public interface BillingSetupListener {
    void onBillingReady(PurchaseResult result);
}
