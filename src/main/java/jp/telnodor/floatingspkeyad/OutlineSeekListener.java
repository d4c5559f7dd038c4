/*
 * Seek-bar listener for the outermost-line dialog. On every callback it stores the bar's progress
 * as the outline width and broadcasts a size-change action, so the floating buttons redraw live.
 * The progress range is 0 to 100, set by OutlineSettingItem before this listener is attached.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.Intent;
import android.widget.SeekBar;

class OutlineSeekListener implements SeekBar.OnSeekBarChangeListener {

    final OutlineSettingItem owner;

    OutlineSeekListener(OutlineSettingItem owner) {

        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Context context = this.owner.activity.getApplicationContext();
        OverlayPreferences settings = new OverlayPreferences(context);
        // プログレスバーの調整中に枠線へ反映
        settings.setOutmostLineEdge(progress);
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Context context = this.owner.activity.getApplicationContext();
        OverlayPreferences settings = new OverlayPreferences(context);
        // タッチ時にも枠線の調整を行う
        settings.setOutmostLineEdge(seekBar.getProgress());
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Context context = this.owner.activity.getApplicationContext();
        OverlayPreferences settings = new OverlayPreferences(context);
        // タッチ終了時にも枠線の調整を行う
        settings.setOutmostLineEdge(seekBar.getProgress());
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"));
    }
}
