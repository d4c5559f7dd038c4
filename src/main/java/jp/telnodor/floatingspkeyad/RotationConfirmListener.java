/*
 * Confirm handler for the rotation dialog. It persists the activity's rotationLogical field, which
 * RotationSettingItem loaded and RotationChoiceListener updated, into OverlayPreferences.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class RotationConfirmListener implements DialogInterface.OnClickListener {

    final RotationSettingItem owner;

    RotationConfirmListener(RotationSettingItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 選択したラジオボタンで画面回転への動作を変更
        new OverlayPreferences(this.owner.activity.getApplicationContext()).setRotationLogical(this.owner.activity.rotationLogical);
    }
}
