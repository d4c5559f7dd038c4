/*
 * Menu row that opens a single-choice dialog between logical and physical rotation behaviour. The
 * stored choice is loaded into the activity's rotationLogical field; the radio listener edits it,
 * the confirm listener saves it, and cancel discards it.
 */
package jp.telnodor.floatingspkeyad;

import android.app.AlertDialog;
import android.content.Context;

class RotationSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    RotationSettingItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_rotate;
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_button_behavior_with_rotation;
    }

    @Override
    void onButtonClick() {
        final Context context = activity.getApplicationContext();
        OverlayPreferences settings = new OverlayPreferences(context);

        final CharSequence[] items = {activity.getText(R.string.setting_rotate_logical), activity.getText(R.string.setting_rotate_physical)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Reloaded each time the dialog opens, so a choice left from a cancelled dialog does not
        // carry over.
        activity.rotationLogical = settings.isRotationLogical();

        builder.setTitle(activity.getText(getLabelRes()));
        // Example: a stored true preselects item 0 (logical), and false preselects item 1
        // (physical).
        builder.setSingleChoiceItems(items, activity.rotationLogical ? 0 : 1, new RotationChoiceListener(this));
        builder.setPositiveButton(activity.getText(R.string.dialog_positive), new RotationConfirmListener(this));
        builder.setNegativeButton(activity.getText(R.string.dialog_negative), new RotationCancelListener(this));
        // Not cancelable, so the field is either saved or abandoned through a button.
        builder.setCancelable(false);
        builder.show();

    }
}
