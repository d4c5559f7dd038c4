/*
 * Dialog button handler with an empty body, so pressing its button only closes the dialog. The
 * held activity is not used.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

/**
 * 何もしないダイアログリスナ
 */
class DismissListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    DismissListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
