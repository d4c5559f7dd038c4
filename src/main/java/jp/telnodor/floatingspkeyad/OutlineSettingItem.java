/*
 * Menu row that opens a dialog with a 0–100 seek bar for the buttons' outermost line. The bar
 * starts at the stored value, and OutlineSeekListener writes each change immediately. The stored
 * value is first copied into the activity's outmostLineEdge, giving OutlineNegativeListener a
 * value to restore.
 */
package jp.telnodor.floatingspkeyad;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

class OutlineSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    OutlineSettingItem(SettingsActivity activity){
            this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_border;
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_button_outermost_line;
    }

    @Override
    void onButtonClick() {
        Context context = this.activity.getApplicationContext();
        // 最外枠線の調整ダイアログ表示
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing a root makes inflate attach the layout and return the new LinearLayout, which is
        // then searched for the seek bar.
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.dialog_seekbar, new LinearLayout(context));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getText(getLabelRes()));
        builder.setView(layout);
        builder.setPositiveButton(activity.getText(R.string.dialog_positive), new OutlinePositiveListener(this));
        builder.setNegativeButton(activity.getText(R.string.dialog_negative), new OutlineNegativeListener(this));

        SeekBar seekBar = layout.findViewById(R.id.seekBar_dialog);
        OverlayPreferences settings = new OverlayPreferences(context);

        seekBar.setMax(100);
        seekBar.setProgress(settings.getOutmostLineEdge());
        // Attached after setProgress, so loading the stored value triggers no write or broadcast.
        seekBar.setOnSeekBarChangeListener(new OutlineSeekListener(this));

        // キャンセルの場合に元に戻すためバックアップ
        this.activity.outmostLineEdge = settings.getOutmostLineEdge();

        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        builder.show();

    }
}
