/*
 * Base for screens that show key state; subclasses decide how to redraw it in refresh.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;

/**
 * A screen that shows the keys' state and can restart their services.
 */
abstract class OverlayPanel {

    final Context context;

    OverlayPanel(Context context) {
        this.context = context;
    }

    abstract void refresh();

    /**
     * Stops each running key service and starts again those whose key is on, then shows the
     * state again.
     */
    void restartService() {
        ServiceToggler toggler = new ServiceToggler();
        // Back is not in the list: it is an accessibility service, which only the system settings
        // can turn on.
        for (OverlayButtonType type : new OverlayButtonType[]{OverlayButtonType.HOME, OverlayButtonType.RECENT_APPS, OverlayButtonType.NOTIFICATIONS}) {
            // Stopping comes before applying, so a key that stays on is started again from
            // scratch.
            toggler.stopServiceIfRunning(context, type);
            toggler.applyServiceState(context, type);
        }
        // Runs once after all three keys have been handled.
        refresh();
    }
}
