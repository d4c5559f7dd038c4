/*
 * Routes screen on/off and button-setting broadcasts to the ButtonController that registered it.
 * Screen off hides the button through onHide and schedules a garbage collection five seconds
 * later, while screen on collects first and then calls onShow. The setting actions act on the
 * controller's current FloatingButton: visibility reanimates it, colour and transparency redraw
 * it, and size relays it out.
 */
package jp.telnodor.floatingspkeyad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class ButtonBroadcastReceiver extends BroadcastReceiver {


    public ButtonBroadcastReceiver(ButtonController controller) {
        super();
        owner = controller;
    }
    final ButtonController owner;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // After unregister clears the controller's receiver, any broadcast still delivered is
        // ignored.
        if(owner.receiver != null)
        {
            if(action.equals(Intent.ACTION_SCREEN_OFF))
            {
                owner.onHide();
                new Handler().postDelayed(new DelayedGcRunnable(this), 5000L);
            } else if(action.equals(Intent.ACTION_SCREEN_ON))
            {
                System.gc();
                owner.onShow();
            }

            // unregister also nulls the button, so setting actions are skipped after it.
            if(owner.button != null)
            {
                if(action.equals("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION"))
                    owner.button.animateVisibility(true);
                if(action.equals("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"))
                    owner.button.refreshAppearance();
                if(action.equals("FloatingButtonReceiver.CHANGE_BUTTON_TRANSPARENCY_ACTION"))
                    owner.button.refreshAppearance();
                if(action.equals("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"))
                    owner.button.updateLayout();
            }
        }
    }
}
