package jp.telnodor.floatingspkeyad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

/**
 * Keeps the floating Notifications key and its menu over other apps while it runs. The key's
 * constructor reads keyType and the static getters before this service is handed to it, so
 * they are static and set before the key is built.
 */
public class OverlayNotificationsButtonService extends Service {

    static final KeyType keyType = KeyType.NOTIFICATIONS;
    private static Context context;
    private static OverlayPreferences settings;
    private static WindowManager windowManager;

    final int notificationId = 4;
    final String adUnitId = "floatingspkeyad_menu";
    FloatingButton button;
    KeyOverlayMenu menu;
    ButtonController controller;

    static Context getContext() {
        return context;
    }

    static OverlayPreferences getSettings() {
        return settings;
    }

    static WindowManager getWindowManager() {
        return windowManager;
    }

    static Point getDisplaySize() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        settings = new OverlayPreferences(context);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        button = new NotificationsButtonView(this, context);
        menu = new NotificationsOverlayHost(this);
        controller = new NotificationsForegroundHelper(this, button);
        controller.register(this);
        controller.onShow();
    }

    /**
     * @param p the key's offset from the display centre; the menu wants it from its own
     *          full-screen root, so half the display size is added.
     */
    void showMenu(Point p) {
        Point size = getDisplaySize();
        menu.show(context, new Point(p.x + size.x / 2, p.y + size.y / 2));
    }

    void hideMenu(Point p) {
        Point size = getDisplaySize();
        menu.hide(new Point(p.x + size.x / 2, p.y + size.y / 2));
        new Handler().post(new NotificationsGcTask(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        button.snapToEdge();
    }

    @Override
    public void onDestroy() {
        controller.unregister(this);
        button.dismiss(this);
        stopForeground(true);
        super.onDestroy();
    }
}
