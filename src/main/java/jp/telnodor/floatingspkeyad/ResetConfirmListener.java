/*
 * Confirm handler for the reset dialog. It clears stored preferences through OverlayPreferences,
 * then makes each switch row on the settings activity re-read its state so the screen matches the
 * reset values.
 */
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
        // resetPreferences receives the base context, while this OverlayPreferences object was
        // built from the application context.
        preferences.resetPreferences(this.activity.getBaseContext());

        // 初期化後の設定値を各項目へ反映する
        if(this.activity.backSwitch != null)this.activity.backSwitch.refreshToggle();
        // Every switch is null-checked, so rows the activity has not built are skipped instead of
        // throwing.
        if(this.activity.visibilitySwitch != null)this.activity.visibilitySwitch.refreshToggle();
        if(this.activity.homeSwitch!= null) this.activity.homeSwitch.refreshToggle();
        if(this.activity.recentAppsSwitch!= null) this.activity.recentAppsSwitch.refreshToggle();
        if(this.activity.notificationsSwitch !=  null) this.activity.notificationsSwitch.refreshToggle();
    }
}
