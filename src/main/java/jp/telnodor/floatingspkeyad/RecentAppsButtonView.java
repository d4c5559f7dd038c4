/*
 * Floating button for the recent-apps key. A tap toggles the recent apps screen through
 * SystemUiHelper, and a long press opens the owning service's menu at the button's window
 * coordinates. Context, settings, window manager, display size and key type all come from that
 * service.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

class RecentAppsButtonView extends FloatingButton {

    final OverlayRecentAppsButtonService service;

    RecentAppsButtonView(OverlayRecentAppsButtonService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_recents_bk;
    }

    @Override
    int getInactiveIconRes() {
        return R.drawable.icon_recents_wh;
    }

    @Override
    void onClicked() {
        SystemUiHelper.toggleRecentApps();
    }

    @Override
    void onLongPressed() {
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
