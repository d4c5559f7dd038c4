/*
 * Confirm handler for the colour dialog; the colour picked through ColorChoiceListener is already
 * stored and broadcast, so keeping it needs no work.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class ColorPositiveListener implements DialogInterface.OnClickListener{

    final ButtonColorSettingItem owner;

    ColorPositiveListener(ButtonColorSettingItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ダイアログの決定時は何もしない
    }
}
