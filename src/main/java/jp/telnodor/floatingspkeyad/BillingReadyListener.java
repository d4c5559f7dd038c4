/*
 * Billing setup callback that, once setup succeeds, queries existing purchases and routes the
 * answer to the activity's purchaseFinishedListener. A failed setup, or a helper already cleared
 * to null, leads to no query.
 */
package jp.telnodor.floatingspkeyad;

import jp.telnodor.floatingspkeyad.billing.util.BillingSetupListener;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseResult;

// define behavior when check current purchase status.
class BillingReadyListener implements BillingSetupListener {

    final SettingsActivity activity;

    BillingReadyListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onBillingReady(PurchaseResult result) {
        if (result.isSuccess()) {
            if (this.activity.billingHelper != null)
                this.activity.billingHelper.queryPurchases(this.activity.purchaseFinishedListener);
        }
    }
}
