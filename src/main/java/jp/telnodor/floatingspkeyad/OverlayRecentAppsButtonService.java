/*
 * Gives the base service the Recent-apps key's view, menu and foreground helper, and posts a
 * collection task after each menu close.
 */
package jp.telnodor.floatingspkeyad;

import android.graphics.Point;
import android.os.Handler;

/**
 * The floating Recent-apps key.
 */
public class OverlayRecentAppsButtonService extends OverlayButtonService {

    static final KeyType keyType = KeyType.RECENT_APPS;
    final int notificationId = 3;

    @Override
    FloatingButton createButton() {
        return new RecentAppsButtonView(this, getContext());
    }

    @Override
    KeyOverlayMenu createMenu() {
        return new RecentAppsKeyOverlayMenu(this);
    }

    @Override
    ButtonController createController() {
        return new RecentAppsForegroundHelper(this, button);
    }

    @Override
    void hideMenu(Point p) {
        super.hideMenu(p);
        // Posted to this thread's looper, so it runs after the hide has completed.
        new Handler().post(new RecentAppsGcTask(this));
    }
}
