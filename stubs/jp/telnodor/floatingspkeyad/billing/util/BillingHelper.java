/*
 * Stand-in for the store's billing service (not rebuilt here). It connects at once and always
 * answers unpaid: a query finds nothing owned and every purchase fails.
 */
package jp.telnodor.floatingspkeyad.billing.util;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingHelper {

    public BillingHelper(Context context) {
    }

    public void setup(BillingSetupListener listener) {
        listener.onBillingReady(new PurchaseResult(true));
    }

    public void queryPurchases(PurchaseFinishedListener listener) {
        listener.onPurchaseFinished(new PurchaseResult(true), new Purchase(Collections.<ProductInfo>emptyList()));
    }

    public void launchPurchaseFlow(Activity activity, String productId, int requestCode, PurchaseUpdateListener listener) {
        listener.onPurchaseUpdated(new PurchaseResult(false), null);
    }

    public void dispose() {
    }
}
