package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

/**
 * サービスの再起動を行うダイアログのリスナ
 */
class ServiceRestartPromptListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    ServiceRestartPromptListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same action as ServiceRestartListener; overlayPanel must be non-null when the button
        // is pressed.
        this.activity.overlayPanel.restartService();
    }

}
