/*
 * Cancel handler for the transparency dialog. It writes back every key's alpha from the activity's
 * buttonAlphas array, which was filled when the dialog opened, then broadcasts so the floating
 * buttons redraw.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;
import android.content.Intent;

class AlphaNegativeListener implements DialogInterface.OnClickListener{

    final ButtonAlphaSettingItem owner;

    AlphaNegativeListener(ButtonAlphaSettingItem owner){
        this.owner = owner;
    }

    /**
     * 調整を取りやめた場合の処理（バックアップのアルファ値へ戻す）
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        OverlayPreferences settings = new OverlayPreferences(this.owner.activity.getApplicationContext());
        // Index i must line up with the KeyType order ButtonAlphaSettingItem used when filling
        // buttonAlphas.
        for(int i = 0; i < KeyType.values().length; i++){
            settings.setKeyAlpha(KeyType.values()[i], this.owner.activity.buttonAlphas[i]);
        }
        // The background-colour action is the same one used after alpha changes.
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }
}
