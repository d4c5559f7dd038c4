/*
 * When the system connects the service, it fills the shared statics, then builds the key, its menu
 * and the controller, in that order. The controller registers for broadcasts and puts the service
 * in the foreground. The key, menu and controller reach shared state through the static getters,
 * so they read whatever the last connected instance stored. Teardown runs through removeKey, which
 * works only once because it sets controller to null.
 */
package jp.telnodor.floatingspkeyad;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

/**
 * Keeps the floating Back key and its menu over other apps while the system has this
 * accessibility service connected; a tap on the key performs the global Back action. The key's
 * constructor reads keyType and the static getters before this service is handed to it, so they
 * are static and set before the key is built.
 */
public class BackButtonAccessibilityService extends AccessibilityService {

    static final KeyType keyType = KeyType.BACK;
    private static Context context;
    private static OverlayPreferences settings;
    private static WindowManager windowManager;

    /**
     * Passed to startForeground by the helper; the other keys use 2, 3 and 4, so each key gets its
     * own notification.
     */
    final int notificationId = 1;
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

    /**
     * Reads the default display at call time, so the size changes after rotation. Throws if called
     * before onServiceConnected has set windowManager.
     */
    static Point getDisplaySize() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        context = getApplicationContext();
        settings = new OverlayPreferences(context);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The button comes first: the controller takes it, and the menu reaches it through
        // service.button.
        button = new BackButtonView(this, context);
        menu = new BackKeyOverlayMenu(this);
        controller = new BackForegroundHelper(this, button);
        // Registering comes before going to the foreground; removeKey undoes both, with unregister
        // and stopForeground.
        controller.register(this);
        controller.onShow();
    }

    /**
     * Events and interrupts are ignored; the service only holds the overlay and performs global
     * actions.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    /**
     * @param p the key's offset from the display centre; the menu wants it from its own
     *          full-screen root, so half the display size is added.
     */
    void showMenu(Point p) {
        Point size = getDisplaySize();
        // On a 1080×1920 display, an offset of (-540, 100) becomes (0, 1060).
        menu.show(context, new Point(p.x + size.x / 2, p.y + size.y / 2));
    }

    void hideMenu(Point p) {
        Point size = getDisplaySize();
        menu.hide(new Point(p.x + size.x / 2, p.y + size.y / 2));
        // Posted to this thread's looper, so the task runs after hide and this method have
        // returned.
        new Handler().post(new GarbageCollectRunnable(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a rotation the display size differs, so the key is moved to an edge of the new
        // size.
        button.snapToEdge();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeKey();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeKey();
        super.onDestroy();
    }

    /**
     * Both unbinding and destruction end the key; whichever comes first removes it.
     */
    private void removeKey() {
        // controller doubles as a done flag: onUnbind followed by onDestroy reaches here twice,
        // and the second call finds null and does nothing.
        if (controller != null) {
            controller.unregister(this);
            button.dismiss(this);
            stopForeground(true);
            controller = null;
        }
    }
}
