/*
 * Confirm handler for the outline dialog; OutlineSeekListener already stored each width as the bar
 * moved, so nothing is left to do.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class OutlinePositiveListener implements DialogInterface.OnClickListener{

    final OutlineSettingItem owner;

    OutlinePositiveListener(OutlineSettingItem owner) {
        this.owner = owner;
    }

    /**
     * ダイアログの決定時は何もしない
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
