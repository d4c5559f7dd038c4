/*
 * Radio-item handler for the colour dialog. It writes the chosen background to every key at once
 * and broadcasts, so the floating buttons redraw while the dialog is still open.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class ColorChoiceListener implements DialogInterface.OnClickListener{

    final ButtonColorSettingItem owner;

    ColorChoiceListener(ButtonColorSettingItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ダイアログのラジオボタンを押下したときの処理、色を即時反映する
        boolean isWhite = true;
        // Any index other than 0 or 1 falls through the switch and keeps the default of white.
        switch (which) {
            case 0:
                isWhite = true;
                break;
            case 1:
                isWhite = false;
                break;
        }
        // Every key gets the same colour, so any differing per-key colours are overwritten until
        // the negative button restores them.
        for(int i = 0; i < KeyType.values().length; i++){
            Context context = this.owner.activity.getApplicationContext();
            new OverlayPreferences(context).setKeyBgWhite(KeyType.values()[i], isWhite);
        }
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }
}
