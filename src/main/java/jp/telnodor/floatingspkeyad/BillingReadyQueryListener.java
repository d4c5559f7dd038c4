/*
 * Billing setup callback that, on success, queries existing purchases with a new
 * BillingPurchaseResultListener. That listener reaches the activity through this object's activity
 * field.
 */
package jp.telnodor.floatingspkeyad;

import jp.telnodor.floatingspkeyad.billing.util.BillingSetupListener;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseResult;

/**
 * 有効な購入情報が無いか確認するクエリのリスナ
 */
class BillingReadyQueryListener implements BillingSetupListener{

    final SettingsActivity activity;

    BillingReadyQueryListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onBillingReady(PurchaseResult result) {
        if (result.isSuccess()) {
            // BillingPurchaseResultListener nulls the helper after a query, so this check avoids
            // calling into a disposed helper.
            if(this.activity.billingHelper != null)
                this.activity.billingHelper.queryPurchases(new BillingPurchaseResultListener(this));
        }
    }
}
