/*
 * Confirm handler for the transparency dialog.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

/**
 * 透明度設定の「設定完了」押下時の処理を行う
 */
class AlphaPositiveListener implements DialogInterface.OnClickListener{

    final ButtonAlphaSettingItem owner;

    AlphaPositiveListener(ButtonAlphaSettingItem owner){
        this.owner = owner;
    }

    /**
     * Empty: alphas written while the dialog was open stay as stored, and only the negative button
     * restores the backup.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
