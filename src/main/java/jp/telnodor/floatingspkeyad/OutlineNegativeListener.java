/*
 * Restores the outline edge when its dialog is cancelled. The dialog and the button index are
 * ignored, so the same restore runs whichever button this listener is attached to.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Used for the negative button: writes the edge value backed up in outmostLineEdge and tells the
 * overlay to redraw.
 */
class OutlineNegativeListener implements DialogInterface.OnClickListener{

    final OutlineSettingItem owner;

    OutlineNegativeListener(OutlineSettingItem owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = this.owner.activity.getApplicationContext();
        // Preferences are opened on the application context, anew on each click.
        OverlayPreferences settings = new OverlayPreferences(context);
        settings.setOutmostLineEdge(this.owner.activity.outmostLineEdge);
        // The size-change action is sent after the write, so receivers redraw from the restored
        // value.
        this.owner.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"));
    }
}
