/*
 * Gives the base service the Notifications key's view, menu and foreground helper, and adds a
 * collection step after each menu close.
 */
package jp.telnodor.floatingspkeyad;

import android.graphics.Point;
import android.os.Handler;

/**
 * The floating Notifications key.
 */
public class OverlayNotificationsButtonService extends OverlayButtonService {

    static final KeyType keyType = KeyType.NOTIFICATIONS;
    final int notificationId = 4;

    @Override
    FloatingButton createButton() {
        return new NotificationsButtonView(this, getContext());
    }

    @Override
    KeyOverlayMenu createMenu() {
        return new NotificationsKeyOverlayMenu(this);
    }

    @Override
    ButtonController createController() {
        return new NotificationsForegroundHelper(this, button);
    }

    @Override
    void hideMenu(Point p) {
        super.hideMenu(p);
        // Posted to this thread's looper, so the task runs after the hide has finished and this
        // call has returned.
        new Handler().post(new NotificationsGcTask(this));
    }
}
