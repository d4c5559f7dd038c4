/*
 * Base for objects that own a FloatingButton and react to screen and setting broadcasts, with
 * subclasses supplying onHide and onShow. register builds the filter and attaches a
 * ButtonBroadcastReceiver. unregister detaches it and drops both the receiver and the button,
 * which the receiver checks before acting.
 */
package jp.telnodor.floatingspkeyad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ButtonController {
    FloatingButton button;
    BroadcastReceiver receiver = null;

    public ButtonController(FloatingButton button)
    {
        this.button = button;
    }

    abstract void onHide();

    public void register(Context context)
    {
        // The filter must list every action ButtonBroadcastReceiver tests, or that branch never
        // fires.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION");
        filter.addAction("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION");
        filter.addAction("FloatingButtonReceiver.CHANGE_BUTTON_TRANSPARENCY_ACTION");
        filter.addAction("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION");
        receiver = new ButtonBroadcastReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    abstract void onShow();

    public void unregister(Context context)
    {
        // An unregister failure is only printed; the finally block still clears both references so
        // the receiver ignores later broadcasts.
        try
        {
            context.unregisterReceiver(receiver);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            button = null;
            receiver = null;
        }
    }
}
