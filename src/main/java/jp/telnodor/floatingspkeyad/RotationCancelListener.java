/*
 * Cancel handler for the rotation dialog; only the activity's rotationLogical field changed, so
 * doing nothing leaves the stored preference untouched.
 */
package jp.telnodor.floatingspkeyad;

import android.content.DialogInterface;

class RotationCancelListener implements DialogInterface.OnClickListener{

    final RotationSettingItem owner;

    // ダイアログのキャンセル時何もしない
    RotationCancelListener(RotationSettingItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
