package jp.telnodor.floatingspkeyad;

import android.content.Context;

import jp.telnodor.floatingspkeyad.billing.util.Purchase;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseFinishedListener;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseResult;

/**
 * Receives the answer to the purchase query started by BillingReadyQueryListener and mirrors it
 * into the floating-enabled preference. Owning the donation product turns the preference on;
 * anything else turns it off. After a non-failed query, the billing helper is disposed and cleared
 * on the activity.
 */
class BillingPurchaseResultListener implements PurchaseFinishedListener{

    final BillingReadyQueryListener owner;

    BillingPurchaseResultListener(BillingReadyQueryListener owner) {

        this.owner = owner;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase purchase) {

        if(!result.isFailure()){

            Context context = this.owner.activity.getApplicationContext();
            OverlayPreferences preferences = new OverlayPreferences(context);

            // The refresh runs only when the flag flips from off to on, so no redraw happens when
            // it was already set.
            if(purchase.getProduct("jp_telnodor_floatingspkeyad_donation") != null){
                if(!preferences.isFloatingEnabled()){
                    preferences.setFloatingEnabled(true);
                    this.owner.activity.refresh();
                }
            }else{
                preferences.setFloatingEnabled(false);
            }

            // The null check skips a helper that was already cleared. Nulling it afterwards makes
            // the billing setup listeners' own null checks skip further queries.
            if(this.owner.activity.billingHelper != null){
                this.owner.activity.billingHelper.dispose();
                this.owner.activity.billingHelper = null;
            }
        }
    }

}
