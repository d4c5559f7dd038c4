/*
 * Confirm handler for the initialization dialog. It hands the whole reset to the settings
 * activity's resetSettings and ignores which button was pressed.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class InitializationConfirmListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    InitializationConfirmListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.resetSettings();
    }
}
