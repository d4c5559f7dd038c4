/*
 * Dialog button handler that sends the user to the system accessibility settings screen. It
 * launches through the settings activity held since construction and ignores which button was
 * pressed.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * アクセシビリティ設定へ遷移するためのダイアログリスナ
 */
class AccessibilityDialogOpenListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    AccessibilityDialogOpenListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // アクセシビリティのインテントの作成・発行
        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Started from the activity rather than the application context, so the intent needs no
        // new-task flag.
        this.activity.startActivity(intent);
    }
}
