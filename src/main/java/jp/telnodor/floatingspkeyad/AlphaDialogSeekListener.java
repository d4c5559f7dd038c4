package jp.telnodor.floatingspkeyad;

import android.content.Intent;
import android.widget.SeekBar;

/**
 * Writes the bar's progress with setKeyAlpha for every KeyType, then broadcasts the background
 * colour action so each registered button redraws.
 */
class AlphaDialogSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final ButtonAlphaSettingItem item;


    AlphaDialogSeekListener(ButtonAlphaSettingItem buttonalphasettingitem) {
        item = buttonalphasettingitem;
    }

    /**
     * Runs on every progress step, so each step writes all key types and sends one broadcast.
     */
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        OverlayPreferences overlaypreferences = new OverlayPreferences(item.activity.getApplicationContext());
        for(int j = 0; j < KeyType.values().length; j++)
            overlaypreferences.setKeyAlpha(KeyType.values()[j], i);

        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }

    /**
     * Start and stop of a drag repeat the same write with the bar's current progress.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        OverlayPreferences overlaypreferences = new OverlayPreferences(item.activity.getApplicationContext());
        for(int i = 0; i < KeyType.values().length; i++)
            overlaypreferences.setKeyAlpha(KeyType.values()[i], seekbar.getProgress());

        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        OverlayPreferences overlaypreferences = new OverlayPreferences(item.activity.getApplicationContext());
        for(int i = 0; i < KeyType.values().length; i++)
            overlaypreferences.setKeyAlpha(KeyType.values()[i], seekbar.getProgress());

        item.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
    }
}
