package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

/**
 * サービスの再起動を行うダイアログのリスナ
 */
class ServiceRestartListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    ServiceRestartListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires overlayPanel to be set by the time the button is pressed.
        this.activity.overlayPanel.restartService();
    }
}
