/*
 * Stand-in for the store's billing service (not rebuilt here). It connects at once and answers
 * unpaid: a query finds nothing owned and every purchase fails. Only a test's own call to
 * setPaid(true) lets purchases succeed; the products bought then are owned until setPaid(false).
 */
package jp.telnodor.floatingspkeyad.billing.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    private static boolean paid;
    private static final List<ProductInfo> owned = new ArrayList<ProductInfo>();

    public BillingHelper(Context context) {
    }

    /**
     * For tests only.
     */
    public static void setPaid(boolean paid) {
        BillingHelper.paid = paid;
        if (!paid) {
            owned.clear();
        }
    }

    public void setup(BillingSetupListener listener) {
        listener.onBillingReady(new PurchaseResult(true));
    }

    public void queryPurchases(PurchaseFinishedListener listener) {
        listener.onPurchaseFinished(new PurchaseResult(true), new Purchase(owned));
    }

    public void launchPurchaseFlow(Activity activity, String productId, int requestCode, PurchaseUpdateListener listener) {
        if (!paid) {
            listener.onPurchaseUpdated(new PurchaseResult(false), null);
            return;
        }
        ProductInfo product = new ProductInfo(productId);
        owned.add(product);
        listener.onPurchaseUpdated(new PurchaseResult(true), product);
    }

    public void dispose() {
    }
}
