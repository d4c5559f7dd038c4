/*
 * Stores the transparency slider's value as the alpha of every key type and sends a broadcast
 * after each write, from all three seek callbacks. Nothing is batched or cached, so one drag gives
 * a write and a broadcast for each reported step, plus one more at the start and one at the end of
 * the drag.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Intent;
import android.widget.SeekBar;

/**
 * Writes the bar's progress with setKeyAlpha for every KeyType, then broadcasts the background
 * colour action so each registered button redraws.
 */
class AlphaDialogSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Only its activity is read, on every callback, for the preferences context and the broadcast.
     */
    final ButtonAlphaSettingItem item;


    AlphaDialogSeekListener(ButtonAlphaSettingItem item) {
        this.item = item;
    }

    /**
     * Runs on every progress step, so each step writes all key types and sends one broadcast.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // A new preferences object on the application context is built on every call.
        OverlayPreferences settings = new OverlayPreferences(item.activity.getApplicationContext());
        // values() returns a new array on each call; the writes go in the enum's declaration
        // order.
        for(int i = 0; i < KeyType.values().length; i++)
            settings.setKeyAlpha(KeyType.values()[i], progress);

        // Sent only after every key type has been written, so a receiver sees the same alpha for
        // all keys.
        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }

    /**
     * Start and stop of a drag repeat the same write with the bar's current progress.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        OverlayPreferences settings = new OverlayPreferences(item.activity.getApplicationContext());
        // The touch callbacks get no progress argument, so the value is read from the bar itself.
        for(int i = 0; i < KeyType.values().length; i++)
            settings.setKeyAlpha(KeyType.values()[i], seekBar.getProgress());

        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        OverlayPreferences settings = new OverlayPreferences(item.activity.getApplicationContext());
        for(int i = 0; i < KeyType.values().length; i++)
            settings.setKeyAlpha(KeyType.values()[i], seekBar.getProgress());

        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }
}
