/*
 * Cancel handler for the colour dialog. It puts back each key's background flag from the
 * activity's buttonColors array, which was filled when the dialog opened, then broadcasts the
 * background-colour action so the floating buttons redraw with the restored values.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class ColorNegativeListener implements DialogInterface.OnClickListener{

    final ButtonColorSettingItem owner;

    ColorNegativeListener(ButtonColorSettingItem owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ダイアログのキャンセル時ダイアログ構築前の色に戻す
        for(int i = 0; i < KeyType.values().length; i++){
            Context context = this.owner.activity.getApplicationContext();
            // Relies on KeyType.values() keeping the same order as when buttonColors was
            // filled in ButtonColorSettingItem.
            new OverlayPreferences(context).setKeyBgWhite(KeyType.values()[i], this.owner.activity.buttonColors[i]);
        }
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));

    }
}
