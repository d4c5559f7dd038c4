/*
 * Menu row that opens a transparency dialog with a 0–255 seek bar. Before the dialog shows, every
 * key's current alpha is copied into the activity's buttonAlphas, replaced with 127 (the bar's
 * starting value), and a redraw broadcast is sent. AlphaNegativeListener restores the copy;
 * AlphaPositiveListener keeps what is stored.
 */
package jp.telnodor.floatingspkeyad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

class ButtonAlphaSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    ButtonAlphaSettingItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_transparency;
    }

    @Override
    int getLabelRes() {
        return R.string.settingmenu_btnAlpha;
    }

    @Override
    void onButtonClick() {
        Context context = this.activity.getApplicationContext();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Because a root is passed, inflate attaches the layout to the new LinearLayout and
        // returns that wrapper, which findViewById then searches.
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_seekbar, new LinearLayout(context));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getText(getLabelRes()));
        builder.setView(layout);
        builder.setPositiveButton(activity.getText(R.string.dialog_positive), new AlphaPositiveListener(this));
        builder.setNegativeButton(activity.getText(R.string.dialog_negative), new AlphaNegativeListener(this));

        SeekBar seekBar = layout.findViewById(R.id.seekBar_dialog);
        // The range is 0 to 255, and the start at 127 matches the value written to every key
        // below.
        seekBar.setMax(255);
        seekBar.setProgress(127);

        SeekBar.OnSeekBarChangeListener seekBarChangeListener = new AlphaDialogSeekListener(this);
        // The listener is attached after setProgress, so setting the starting value does not fire
        // it.
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        OverlayPreferences settings = new OverlayPreferences(context);
        // キャンセル時に透明度を戻すためバックアップを取る
        for(int i = 0; i < KeyType.values().length; i++) {
            this.activity.buttonAlphas[i] = settings.getKeyAlpha(KeyType.values()[i]);
            settings.setKeyAlpha(KeyType.values()[i], 127);
        }
        this.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));


        // Not cancelable, so the dialog closes only through a button: either the backup is
        // restored or the new values are kept.
        builder.setCancelable(false);
        builder.show();
    }
}
