/*
 * Dialog button handler that opens the system accessibility settings screen from the held settings
 * activity, whatever button index is passed.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;
import android.content.Intent;

class AccessibilitySettingsListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    AccessibilitySettingsListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_ACCESSIBILITY_SETTINGS is a platform action, so the intent names no component of
        // this app.
        Intent intent = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
        this.activity.startActivity(intent);
    }

}
