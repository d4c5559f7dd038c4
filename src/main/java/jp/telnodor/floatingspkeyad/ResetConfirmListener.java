package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    ResetConfirmListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = this.activity.getApplicationContext();
        OverlayPreferences preferences = new OverlayPreferences(context);
        // The reset must finish before the overlay updates below, which read the new values; any
        // overlay that is null is skipped.
        preferences.resetPreferences(this.activity.getBaseContext());

        // 初期化後の設定値を各項目へ反映する
        if(this.activity.buttonOverlay != null)this.activity.buttonOverlay.refreshToggle();
        if(this.activity.settingsOverlay != null)this.activity.settingsOverlay.refreshToggle();
        if(this.activity.homeOverlay!= null) this.activity.homeOverlay.refreshToggle();
        if(this.activity.recentsOverlay!= null) this.activity.recentsOverlay.refreshToggle();
        if(this.activity.notificationsOverlay !=  null) this.activity.notificationsOverlay.refreshToggle();
    }
}
