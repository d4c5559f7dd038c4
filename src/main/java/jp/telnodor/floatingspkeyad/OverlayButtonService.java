/*
 * Base for the Home, Recent-apps and Notifications keys, which run as started services. onCreate
 * stores the shared statics, then asks the subclass for the key, the menu and the controller, in
 * that order, so the later factories can use the button field. The controller then registers and
 * brings the service to the foreground. onBind returns null, so the service can be started but not
 * bound. The statics are shared by every subclass, and each key service overwrites them in its
 * onCreate.
 */
package jp.telnodor.floatingspkeyad;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.IBinder;
import android.view.WindowManager;

/**
 * Keeps a floating key and its menu over other apps while it runs. The key's constructor reads
 * keyType and the static getters before the service is handed to it, so they are static and set
 * before the key is built.
 */
public abstract class OverlayButtonService extends Service {

    private static Context context;
    private static OverlayPreferences settings;
    private static WindowManager windowManager;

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

    /**
     * Called after the statics are set, so the key's constructor can read them.
     */
    abstract FloatingButton createButton();

    abstract KeyOverlayMenu createMenu();

    /**
     * Called last because the controllers take the already stored button.
     */
    abstract ButtonController createController();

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
        button = createButton();
        menu = createMenu();
        controller = createController();
        controller.register(this);
        controller.onShow();
    }

    /**
     * @param p the key's offset from the display centre; the menu wants it from its own
     *          full-screen root, so half the display size is added.
     */
    void showMenu(Point p) {
        Point size = getDisplaySize();
        // On a 720×1280 display, an offset of (100, -200) becomes (460, 440).
        menu.show(context, new Point(p.x + size.x / 2, p.y + size.y / 2));
    }

    void hideMenu(Point p) {
        Point size = getDisplaySize();
        // Uses the same conversion as showMenu; subclasses override this to post a collection task
        // after it.
        menu.hide(new Point(p.x + size.x / 2, p.y + size.y / 2));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        button.snapToEdge();
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: unregisters the controller, removes the key's window, then leaves the
        // foreground.
        controller.unregister(this);
        button.dismiss(this);
        stopForeground(true);
        super.onDestroy();
    }
}
