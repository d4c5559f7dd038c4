/*
 * Menu row that opens a single-choice dialog offering white and black backgrounds. Before it
 * shows, each key's background flag is saved into the activity's buttonColors and set to white,
 * matching the preselected first item, and a redraw broadcast is sent. ColorChoiceListener applies
 * picks immediately, ColorNegativeListener restores the saved flags, and ColorPositiveListener
 * keeps them.
 */
package jp.telnodor.floatingspkeyad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

class ButtonColorSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    ButtonColorSettingItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_bg;
    }

    @Override
    int getLabelRes() {
        return R.string.settingmenu_iconColor;
    }

    @Override
    void onButtonClick() {
        Context context = this.activity.getApplicationContext();

        // Order matters: ColorChoiceListener maps index 0 to white and 1 to black.
        final CharSequence[] items = {activity.getText(R.string.settingmenu_white), activity.getText(R.string.settingmenu_black)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(activity.getText(getLabelRes()));
        // Index 0 is checked first because the loop below forces all keys to white.
        builder.setSingleChoiceItems(items, 0, new ColorChoiceListener(this));
        builder.setPositiveButton(activity.getText(R.string.dialog_positive), new ColorPositiveListener(this));
        builder.setNegativeButton(activity.getText(R.string.dialog_negative), new ColorNegativeListener(this));

        OverlayPreferences settings = new OverlayPreferences(context);
        // キャンセル時に色を戻すため選択色のバックアップを取る
        for(int i = 0; i < KeyType.values().length; i++) {
            // Back up each key's background colour before overwriting it; ColorNegativeListener restores from
            // this array by the same index.
            this.activity.buttonColors[i] = settings.isKeyBgWhite(KeyType.values()[i]);
            settings.setKeyBgWhite(KeyType.values()[i], true);
        }
        this.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
        // Not cancelable, so closing always goes through a button, and the backup is either
        // restored or dropped.
        builder.setCancelable(false);
        builder.show();
    }

}
