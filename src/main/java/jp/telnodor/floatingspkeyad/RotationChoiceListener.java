/*
 * Radio-item handler for the rotation dialog that records the pick only in the activity's
 * rotationLogical field, where RotationConfirmListener later reads it. Index 0 is logical and 1 is
 * physical, matching RotationSettingItem's item order.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class RotationChoiceListener implements DialogInterface.OnClickListener{

    final RotationSettingItem owner;

    RotationChoiceListener(RotationSettingItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ダイアログのラジオボタンをつど選択中のモードで動作を切り替える
        switch (which) {
            case 0:
                this.owner.activity.rotationLogical = true;
                break;
            case 1:
                this.owner.activity.rotationLogical = false;
                break;
        }
    }
}
