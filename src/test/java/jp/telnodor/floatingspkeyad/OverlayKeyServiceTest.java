/*
 * Drives the Home, Recent apps and Notifications key services under Robolectric and checks what
 * each leaves behind: the windows it adds, the values stored in OverlayPreferences, the activities
 * and services it starts, and its foreground state. The helpers build touch gestures at the key's
 * centre on the display and feed them to the key's root view, then read results from the shadow
 * window manager, the shadow application and the preferences. Each test creates its own service
 * with create(), so the key window exists before any touch. Where services post delayed work, time
 * is moved on with idle() on the main looper before checking. OldStatusBarService records the
 * recent-apps calls by method name in a shared list.
 */
package jp.telnodor.floatingspkeyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.android.internal.statusbar.IStatusBarService;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Home, Recent-apps and Notifications keys, each job started where a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayKeyServiceTest {

    private Application app;
    /**
     * Reads and writes the same preferences as the services, so values set here before create()
     * are what a service starts from, and values a service stores can be checked here.
     */
    private OverlayPreferences settings;

    @Before
    public void setUp() {
        // Robolectric builds a fresh application for each test, so settings written in one test
        // don't reach the next.
        app = RuntimeEnvironment.getApplication();
        settings = new OverlayPreferences(app);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due, so
        // delayed posts from services and receivers run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<View> windows() {
        // Returns the views currently added through the window manager, in the order they were
        // added; tests compare its size and contents to see windows come and go.
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void touch(FloatingButton button, int action, float x, float y) {
        // Down time and event time are both now and meta state is 0; with no offset, the x and y
        // given here are also the event's raw coordinates, which is why callers pass display
        // coordinates.
        long now = SystemClock.uptimeMillis();
        button.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The key's centre on the display, in raw touch coordinates. */
    private static Point centre(FloatingButton button) {
        // windowParams.x and y are offsets from the display's centre, so adding half the display
        // size gives the absolute point: on a 320 x 470 display a key at (0, 0) is touched at
        // (160, 235).
        Point size = button.getDisplaySize();
        return new Point(size.x / 2 + button.windowParams.x, size.y / 2 + button.windowParams.y);
    }

    private static void tap(FloatingButton button) {
        Point c = centre(button);
        touch(button, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(button, MotionEvent.ACTION_UP, c.x, c.y);
    }

    private static void drag(FloatingButton button, int dx, int dy) {
        // One midway move and one final move, so the key's touch handling sees a movement in
        // progress before the release; dx 30 moves the pointer to centre + 15 and then centre +
        // 30.
        Point c = centre(button);
        touch(button, MotionEvent.ACTION_DOWN, c.x, c.y);
        touch(button, MotionEvent.ACTION_MOVE, c.x + dx / 2f, c.y + dy / 2f);
        touch(button, MotionEvent.ACTION_MOVE, c.x + dx, c.y + dy);
        touch(button, MotionEvent.ACTION_UP, c.x + dx, c.y + dy);
    }

    private static ViewGroup openMenu(FloatingButton button, KeyOverlayMenu menu) {
        // performLongClick runs the long-click handling at once, since no time passes between
        // events; the down and up around it give the key a complete gesture, and the menu it
        // builds is read back from overlayView.
        Point c = centre(button);
        touch(button, MotionEvent.ACTION_DOWN, c.x, c.y);
        button.rootView.performLongClick();
        touch(button, MotionEvent.ACTION_UP, c.x, c.y);
        return menu.overlayView;
    }

    /** Ends the menu's close animation as the device's renderer does once it has run. */
    private static void endCloseAnimation(ViewGroup menuWindow) {
        // The tests check windows() right after this call, so the menu window is expected to leave
        // in this listener and not when the close begins.
        menuWindow.getLayoutAnimationListener().onAnimationEnd(menuWindow.getLayoutAnimation().getAnimation());
    }

    /**
     * Package-private so SettingsActivityTest can reuse it; only direct children of the
     * overlay_menu panel are searched, and null means the menu shows no ad.
     */
    static AdView findAd(ViewGroup menuWindow) {
        ViewGroup panel = (ViewGroup) menuWindow.findViewById(R.id.overlay_menu);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof AdView) {
                return (AdView) panel.getChildAt(i);
            }
        }
        return null;
    }

    private static int shownResId(ImageView view) {
        // The resource id the drawable was created from, letting tests tell which background
        // drawable the key shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void keyServiceShowsItsWindowAndTheSwitchOffStopsIt() {
        settings.setKeyEnabled(KeyType.HOME, true);
        // Only create() is run, with no start command, so the window and the foreground
        // notification must both come from onCreate.
        ServiceController<OverlayHomeButtonService> controller = Robolectric.buildService(OverlayHomeButtonService.class).create();
        OverlayHomeButtonService service = controller.get();
        assertTrue(windows().contains(service.button.rootView));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Lists the Home service as running, so SettingsActivity shows the Home switch on and the
        // click below turns it off.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OverlayHomeButtonService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.homeSwitch.view.findViewById(R.id.toggleButton_switch).performClick();
        assertEquals(OverlayHomeButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(settings.isKeyEnabled(KeyType.HOME));

        // Windows are checked only after 2000 ms of idle, so their removal may be posted after
        // destroy with a delay inside that time; both the key window and systemUiView must be
        // gone.
        controller.destroy();
        idle(2000);
        assertFalse(windows().contains(service.button.rootView));
        assertFalse(windows().contains(service.button.systemUiView));
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void tapsReachHomeRecentAppsAndTheNotificationsPanel() {
        final List<String> calls = new ArrayList<String>();
        // Every call on the proxy records its method name and returns null, so exactly one tap
        // must give exactly one expandNotificationsPanel call.
        ShadowServiceManager.addBinderService("statusbar", IStatusBarService.class, (IInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IStatusBarService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        OverlayNotificationsButtonService notifications = Robolectric.buildService(OverlayNotificationsButtonService.class).create().get();
        tap(notifications.button);
        assertEquals(Collections.singletonList("expandNotificationsPanel"), calls);

        OverlayHomeButtonService home = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        tap(home.button);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));

        // The recent-apps call belongs to the status bar service of the Android versions this app
        // targets; that service is registered here in its place.
        OldStatusBarService.calls.clear();
        // Registering under "statusbar" again replaces the earlier binder; asInterface ignores its
        // argument, and the expected order is preload first, then toggle.
        ShadowServiceManager.addBinderService("statusbar", OldStatusBarService.class, OldStatusBarService.Stub.asInterface(null));
        OverlayRecentAppsButtonService recents = Robolectric.buildService(OverlayRecentAppsButtonService.class).create().get();
        tap(recents.button);
        assertEquals(java.util.Arrays.asList("preloadRecentApps", "toggleRecentApps"), OldStatusBarService.calls);
    }
    @Test
    public void dragMovesSavesAndClampsTheKeyUnlessItIsFixed() {
        // No position is stored, so the key starts at (0, 0) and a drag of (30, 40) lands at (30,
        // 40).
        OverlayHomeButtonService service = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        FloatingButton key = service.button;
        drag(key, 30, 40);
        assertEquals(30, key.windowParams.x);
        assertEquals(40, key.windowParams.y);
        assertEquals(30, settings.getKeyX(KeyType.HOME));
        assertEquals(40, settings.getKeyY(KeyType.HOME));
        assertNull("a drag is no tap", shadowOf(app).getNextStartedActivity());

        // With the system UI shown, the status bar lowers the top limit.
        windows().get(0).dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        // The pointer goes far past the top-left corner, so the clamp alone decides where the key
        // ends: on a 320-wide display with a 56-wide key, x is -160 + 28 = -132, and y also adds
        // the stored status bar height.
        drag(key, -1000, -1000);
        Point size = key.getDisplaySize();
        int radius = key.containerParams.width / 2;
        assertEquals(-size.x / 2 + radius, key.windowParams.x);
        assertEquals(-size.y / 2 + radius + settings.getStatusBarHeight(), key.windowParams.y);
        assertEquals(key.windowParams.y, settings.getKeyY(KeyType.HOME));

        // The flag is set after the service was built, so the service must read it on every drag.
        settings.setKeyFixed(KeyType.HOME, true);
        int x = key.windowParams.x;
        drag(key, 50, 50);
        assertEquals(x, key.windowParams.x);
    }

    @Test
    public void menuControlsWriteTheirSettingsAndRedrawTheKey() {
        OverlayRecentAppsButtonService service = Robolectric.buildService(OverlayRecentAppsButtonService.class).create().get();
        int windowsBefore = windows().size();
        // Opening the menu adds exactly one window, the menu's own overlay.
        ViewGroup menu = openMenu(service.button, service.menu);
        assertEquals(windowsBefore + 1, windows().size());
        assertTrue(windows().contains(menu));

        ((RadioGroup) menu.findViewById(R.id.radioGroup_color)).check(R.id.radio_bk);
        assertFalse(settings.isKeyBgWhite(KeyType.RECENT_APPS));
        assertEquals(R.drawable.roundbutton_bk, shownResId(service.button.backgroundView));

        SeekBar sizeBar = (SeekBar) menu.findViewById(R.id.seekBar_size);
        // setProgress alone doesn't reach onStopTrackingTouch; size takes effect only on release,
        // where progress 40 means the minimum size plus 40.
        sizeBar.setProgress(40);
        shadowOf(sizeBar).getOnSeekBarChangeListener().onStopTrackingTouch(sizeBar);
        int minSize = settings.getIconSizeMin(app);
        assertEquals(minSize + 40, settings.getKeySize(KeyType.RECENT_APPS));
        assertEquals(minSize + 40, service.button.containerParams.width);
        assertEquals(View.VISIBLE, service.button.rootView.getVisibility());

        ((SeekBar) menu.findViewById(R.id.seekBar_alpha)).setProgress(60);
        assertEquals(60, settings.getKeyAlpha(KeyType.RECENT_APPS));
        assertEquals(60, service.button.iconView.getImageAlpha());

        // Each click flips a checkbox: hide-at-fullscreen starts on, so it ends off, and fixed
        // starts off, so it ends on.
        menu.findViewById(R.id.checkBox_hide_at_fullscreen).performClick();
        assertFalse(settings.isHideAtFullscreen(KeyType.RECENT_APPS));
        menu.findViewById(R.id.checkBox_fixed).performClick();
        assertTrue(settings.isKeyFixed(KeyType.RECENT_APPS));
    }

    @Test
    public void menuClosesOnBackgroundAdOrSettingsAndRemovesItsWindow() {
        OverlayNotificationsButtonService service = Robolectric.buildService(OverlayNotificationsButtonService.class).create().get();
        // 0 stands for the ad, which has no id here; the menu is opened and closed three times,
        // once by the background, once by the ad and once by the settings button.
        int[] closers = {R.id.overlay_background, 0, R.id.button_goSettings};
        for (int closer : closers) {
            ViewGroup menu = openMenu(service.button, service.menu);
            AdView ad = findAd(menu);
            assertNotNull("no donation recorded: the ad shows", ad);
            (closer == 0 ? ad : menu.findViewById(closer)).performClick();
            // Until the close animation ends the menu window stays and overlayView keeps its view.
            endCloseAnimation(menu);
            assertFalse(windows().contains(menu));
            assertNull(service.menu.overlayView);
        }
        // The settings button started SettingsActivity; it is the first activity started in the
        // loop.
        Intent settingsScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsScreen.getComponent().getClassName());

        // A stored donation makes the next menu leave the ad out.
        settings.setFloatingEnabled(true);
        int windowsBefore = windows().size();
        ViewGroup menu = openMenu(service.button, service.menu);
        assertNull("a donation removes the ad", findAd(menu));
        // A second open while the menu is showing must reuse it, so the window count stays at one
        // over before.
        openMenu(service.button, service.menu);
        assertEquals("an open menu is not built twice", windowsBefore + 1, windows().size());
        // The background click starts the close; the open that follows during the close must build
        // nothing, and once the animation ends the count is back where it began.
        menu.findViewById(R.id.overlay_background).performClick();
        openMenu(service.button, service.menu);
        endCloseAnimation(menu);
        assertEquals("nor is a closing one", windowsBefore, windows().size());
    }

    @Test
    public void settingsBroadcastsReachRunningKeys() {
        OverlayHomeButtonService service = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        FloatingButton key = service.button;

        // The service re-reads preferences when each broadcast arrives, so each value is written
        // before its broadcast is sent, and each action string has to match the receiver's string
        // exactly.
        settings.setKeyBgWhite(KeyType.HOME, false);
        app.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
        settings.setKeyAlpha(KeyType.HOME, 90);
        app.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_TRANSPARENCY_ACTION"));
        settings.setKeySize(KeyType.HOME, 80);
        app.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_SIZE_ACTION"));
        settings.setKeysVisible(false);
        app.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION"));
        // Gives broadcast delivery and any work it posts time to run before the key's views are
        // checked.
        idle(1000);

        assertEquals(R.drawable.roundbutton_bk, shownResId(key.backgroundView));
        assertEquals(90, key.backgroundView.getImageAlpha());
        assertEquals(80, key.containerParams.width);
        assertEquals(View.INVISIBLE, key.rootView.getVisibility());

        settings.setKeysVisible(true);
        app.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION"));
        idle(1000);
        assertEquals(View.VISIBLE, key.rootView.getVisibility());
    }

    @Test
    public void screenOffLeavesAndScreenOnReentersTheForeground() throws Exception {
        OverlayRecentAppsButtonService service = Robolectric.buildService(OverlayRecentAppsButtonService.class).create().get();
        // Foreground stops only after up to 6000 ms of idle, so leaving it is delayed after screen
        // off.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(6000);
        assertTrue(shadowOf(service).isForegroundStopped());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // idle(0) runs only tasks already due, so screen on must return to the foreground without
        // delay.
        idle(0);
        assertFalse(shadowOf(service).isForegroundStopped());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The same notification id is used again, and tapping the notification opens
        // SettingsActivity.
        assertEquals(service.notificationId, shadowOf(service).getLastForegroundNotificationId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SettingsActivity.class.getName(), opens.getComponent().getClassName());
    }

    /**
     * Stores the rotation mode and a position of (100, 50), starts a service on the default 320 x
     * 470 display, then turns the display a quarter turn to 470 x 320 and reports a configuration
     * change; the service must read the new size and rotation from the display itself, as the
     * Configuration passed is empty.
     */
    private FloatingButton rotateFromPortrait(boolean proportional) {
        settings.setRotationLogical(proportional);
        settings.setKeyPosition(KeyType.HOME, 100, 50);
        OverlayHomeButtonService service = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        android.view.Display display = service.getWindowManager().getDefaultDisplay();
        Point size = service.getDisplaySize();
        assertEquals(new Point(320, 470), size);
        shadowOf(display).setWidth(470);
        shadowOf(display).setHeight(320);
        shadowOf(display).setRotation(android.view.Surface.ROTATION_90);
        service.onConfigurationChanged(new Configuration());
        return service.button;
    }

    @Test
    public void rotationReplacesTheKeyByTheStoredBehaviour() {
        // Radius 28 (size 56). Proportional: (100 + 28) / 320 * 470 - 28 = 160 and
        // (50 + 28) / 470 * 320 - 28 = 25.
        FloatingButton key = rotateFromPortrait(true);
        assertEquals(new Point(160, 25), new Point(key.windowParams.x, key.windowParams.y));
        // The new position is stored too, not only applied to the window.
        assertEquals(160, settings.getKeyX(KeyType.HOME));
    }

    @Test
    public void rotationTurnsTheKeyWithTheDisplay() {
        // A quarter turn: the old distances to the edges swap axes, (50 + 28) - 28 across and
        // -((100 + 28) - 28) down.
        FloatingButton key = rotateFromPortrait(false);
        assertEquals(new Point(50, -100), new Point(key.windowParams.x, key.windowParams.y));

        // Another change with no turn leaves it in place; a half turn mirrors it.
        key.snapToEdge();
        assertEquals(new Point(50, -100), new Point(key.windowParams.x, key.windowParams.y));
        shadowOf(key.getWindowManager().getDefaultDisplay()).setRotation(android.view.Surface.ROTATION_270);
        key.snapToEdge();
        assertEquals(new Point(-50, 100), new Point(key.windowParams.x, key.windowParams.y));
    }

    @Test
    public void hiddenSystemUiHidesOnlyKeysMarkedHideAtFullscreen() {
        settings.setHideAtFullscreen(KeyType.NOTIFICATIONS, false);
        OverlayNotificationsButtonService notifications = Robolectric.buildService(OverlayNotificationsButtonService.class).create().get();
        OverlayHomeButtonService home = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        // The list is copied first, so windows added or removed while the change is dispatched
        // can't disturb the loop.
        for (View view : new ArrayList<View>(windows())) {
            view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        idle(1000);
        // Home keeps the hide-at-fullscreen default and hides; Notifications had it turned off and
        // stays visible.
        assertEquals(View.INVISIBLE, home.button.rootView.getVisibility());
        assertEquals(View.VISIBLE, notifications.button.rootView.getVisibility());

        for (View view : new ArrayList<View>(windows())) {
            view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        idle(1000);
        assertEquals(View.VISIBLE, home.button.rootView.getVisibility());
    }

    @Test
    public void bootStartsTheKeysThatAreOnOnlyWithTheBootSetting() {
        settings.setKeyEnabled(KeyType.RECENT_APPS, true);
        new StartOnBootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With the boot setting off nothing starts, even though a key is switched on.
        assertNull(shadowOf(app).getNextStartedService());

        settings.setBootServiceEnabled(true);
        new StartOnBootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(OverlayRecentAppsButtonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // With it on, exactly one service starts, the one for the only key switched on.
        assertNull(shadowOf(app).getNextStartedService());
    }
}

/** The status bar service interface of older Android versions, with its Stub. */
interface OldStatusBarService extends IInterface {
    /**
     * Interface fields are static, so every proxy shares this one list; tests clear it before use.
     */
    List<String> calls = new ArrayList<String>();

    void preloadRecentApps();

    void toggleRecentApps();

    class Stub {
        public static OldStatusBarService asInterface(IBinder binder) {
            // The binder is ignored; every method called on the returned proxy adds its name to
            // calls.
            return (OldStatusBarService) Proxy.newProxyInstance(OldStatusBarService.class.getClassLoader(),
                    new Class[]{OldStatusBarService.class}, (proxy, method, args) -> calls.add(method.getName()));
        }
    }
}
