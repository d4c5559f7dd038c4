package jp.telnodor.floatingspkeyad;

import jp.telnodor.floatingspkeyad.billing.util.PurchaseFinishedListener;
import jp.telnodor.floatingspkeyad.billing.util.Purchase;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseResult;

/**
 * Purchase callback that launches the donation purchase flow, with request code 10001, once the
 * query has succeeded.
 */
class DonationClickListener implements PurchaseFinishedListener {

    final SettingsActivity activity;

    DonationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase purchase) {
        if (result.isSuccess())
            activity.billingHelper.launchPurchaseFlow(activity, "jp_telnodor_floatingspkeyad_donation", 10001, activity.purchaseListener);
    }
}
