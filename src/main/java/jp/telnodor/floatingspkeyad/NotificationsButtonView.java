/*
 * Floating button for the notifications key. A tap expands the status bar, and a long press opens
 * the owning service's menu at the button's current window coordinates. Context, settings, window
 * manager, display size and key type all come from that service, so the view stores no settings of
 * its own.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

class NotificationsButtonView extends FloatingButton {

    final OverlayNotificationsButtonService service;

    NotificationsButtonView(OverlayNotificationsButtonService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_notifications_bk;
    }

    @Override
    int getInactiveIconRes() {
        return R.drawable.icon_notifications_wh;
    }

    @Override
    void onClicked() {
        SystemUiHelper.expandStatusBar(service.getContext());
    }

    @Override
    void onLongPressed() {
        // Reads the position from the service's button field rather than from this view, so the
        // menu appears wherever that button's window parameters currently place it.
        service.showMenu(new Point(service.button.windowParams.x, service.button.windowParams.y));
    }

    @Override
    Context getContext() {
        return service.getContext();
    }

    @Override
    OverlayPreferences getSettings() {
        return service.getSettings();
    }

    @Override
    WindowManager getWindowManager() {
        return service.getWindowManager();
    }

    @Override
    Point getDisplaySize() {
        return service.getDisplaySize();
    }

    @Override
    KeyType getButtonType() {
        return service.keyType;
    }

}
