/*
 * Purchase-update callback. When the result is not a failure and the product id matches the
 * donation product, the floating-enabled preference is turned on.
 */
package jp.telnodor.floatingspkeyad;

import jp.telnodor.floatingspkeyad.billing.util.ProductInfo;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseResult;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseUpdateListener;

// define behavior after purchase done.
class DonationPurchaseListener implements PurchaseUpdateListener {

    final SettingsActivity activity;

    DonationPurchaseListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPurchaseUpdated(PurchaseResult result, ProductInfo info) {

        if(!result.isFailure()) {
            if(info.getProductId().equals("jp_telnodor_floatingspkeyad_donation")){
                OverlayPreferences preferences = new OverlayPreferences(this.activity.getApplicationContext());
                preferences.setFloatingEnabled(true);
            }
            // The refresh sits outside the id check, so any non-failed update, whatever the
            // product, redraws the settings screen.
            this.activity.refresh();
        }
    }
}
