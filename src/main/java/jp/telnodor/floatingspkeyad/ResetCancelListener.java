/*
 * Cancel handler for the reset dialog; the empty body lets the button just close the dialog and
 * leaves every setting as it was.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

// nothing to do
class ResetCancelListener implements DialogInterface.OnClickListener{

    final SettingsActivity activity;

    ResetCancelListener(SettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
