/*
 * Robolectric tests drive the Back accessibility service end to end. They cover connection and
 * teardown of the key window, the notification and the receiver; a tap; a long press opening the
 * menu with or without an ad; the settings switch and its dialogs; and screen and colour
 * broadcasts. connect builds the service and calls onServiceConnected itself, since create() runs
 * only onCreate. The helpers read the shadow window manager's views, advance the main looper, and
 * send touches to the key's centre in raw screen coordinates.
 */
package jp.telnodor.floatingspkeyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackButtonAccessibilityServiceTest {

    private static BackButtonAccessibilityService connect() {
        BackButtonAccessibilityService service = Robolectric.buildService(BackButtonAccessibilityService.class).create().get();
        service.onServiceConnected();
        return service;
    }

    private static List<View> windows() {
        // Views added through the shared static window manager, that is, the open overlay windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(BackButtonAccessibilityService.getWindowManager())).getViews();
    }

    private static void idle() {
        // Two seconds of looper time runs posted tasks and short delays before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Touches the key's centre in raw coordinates. */
    private static void touch(FloatingButton button, int action) {
        Point size = BackButtonAccessibilityService.getDisplaySize();
        long now = SystemClock.uptimeMillis();
        // Window params are offsets from the display centre: on 1080×1920 with params (540, 0),
        // the event lands at (1080, 960).
        MotionEvent e = MotionEvent.obtain(now, now, action,
                size.x / 2 + button.windowParams.x, size.y / 2 + button.windowParams.y, 0);
        // Sent to the key's root view directly, since no real window routes input.
        button.rootView.dispatchTouchEvent(e);
        e.recycle();
    }

    private static int adViews(ViewGroup menu) {
        // Counts the AdView children of the menu panel; the long-press test expects 1 by default
        // and 0 with floating enabled.
        ViewGroup panel = (ViewGroup) menu.findViewById(R.id.overlay_menu);
        int n = 0;
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof AdView) n++;
        }
        return n;
    }

    /**
     * Layout animations run only while a frame is drawn. Robolectric draws no window and keeps
     * the drawing time still, so frames are drawn here by hand at the current time.
     */
    private static void drawFrames(ViewGroup view) throws Exception {
        Method draw = ViewGroup.class.getDeclaredMethod("dispatchDraw", Canvas.class);
        Method time = ShadowView.class.getDeclaredMethod("setDrawingTime", long.class);
        draw.setAccessible(true);
        time.setAccessible(true);
        // Four frames 300 ms apart give about 1.2 s of animation, after which the test expects the
        // menu to be gone.
        for (int i = 0; i < 4; i++) {
            time.invoke(shadowOf(view), SystemClock.uptimeMillis());
            draw.invoke(view, new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    @Test
    public void connectShowsKeyAndNotificationAndUnbindThenDestroyRemovesThem() {
        BackButtonAccessibilityService service = connect();
        FloatingButton button = service.button;
        assertTrue(windows().contains(button.rootView));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());

        // Both teardown paths run; the second must do nothing rather than fail.
        service.onUnbind(new Intent());
        service.onDestroy();
        idle();

        assertFalse(windows().contains(button.rootView));
        assertTrue(shadowOf(service).isForegroundStopped());
        // After teardown, no ButtonBroadcastReceiver may be left registered.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver instanceof ButtonBroadcastReceiver);
        }
    }

    @Test
    public void tapPerformsGlobalBack() {
        BackButtonAccessibilityService service = connect();
        // Down then up at once counts as a tap; the shadow records each global action performed.
        touch(service.button, MotionEvent.ACTION_DOWN);
        touch(service.button, MotionEvent.ACTION_UP);
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void longPressOpensBackMenuWithAdOnlyWithoutDonationAndBackgroundClosesIt() throws Exception {
        BackButtonAccessibilityService service = connect();
        int before = windows().size();
        // Down is sent before the long click, as a real press would.
        touch(service.button, MotionEvent.ACTION_DOWN);
        service.button.rootView.performLongClick();
        ViewGroup menu = service.menu.overlayView;
        // Exactly one new window opens: the menu overlay.
        assertEquals(before + 1, windows().size());
        assertTrue(windows().contains(menu));
        assertEquals(1, adViews(menu));

        ((RadioButton) menu.findViewById(R.id.radio_bk)).performClick();
        // Picking the dark radio button stores a non-white background for Back straight away.
        assertFalse(BackButtonAccessibilityService.getSettings().isKeyBgWhite(KeyType.BACK));

        // Tapping the background starts closing; the window goes only after the animation, so
        // frames are drawn before the check.
        menu.findViewById(R.id.overlay_background).performClick();
        drawFrames(menu);
        assertFalse(windows().contains(menu));
        // Closing clears overlayView, so the next long press builds a new menu.
        assertNull(service.menu.overlayView);

        // With this flag set, the reopened menu is expected to carry no ad.
        BackButtonAccessibilityService.getSettings().setFloatingEnabled(true);
        touch(service.button, MotionEvent.ACTION_DOWN);
        service.button.rootView.performLongClick();
        assertEquals(0, adViews(service.menu.overlayView));
    }

    @Test
    public void backSwitchFollowsServiceAndOffersAccessibilitySettings() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A fake running-service entry makes the switch report Back as running, without binding
        // anything.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(ctx, BackButtonAccessibilityService.class);
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(Collections.singletonList(info));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.backSwitch.isActive());
        View toggle = activity.backSwitch.view.findViewById(R.id.toggleButton_switch);
        // Turning the switch off while Back runs shows disableBackButton's dialog; its positive
        // button should open the accessibility settings.
        toggle.performClick(); // off while it runs
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Clearing the list changes the switch's state without recreating the activity.
        shadowOf(am).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
        assertFalse(activity.backSwitch.isActive());
        toggle.performClick(); // on while it is off
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A second, different dialog that is showing proves enableBackButton opened its own.
        assertTrue(second != dialog && second.isShowing());
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(second.isShowing());
        // The negative button only dismisses the dialog, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void screenOffOnAndColourBroadcastReachBackKey() {
        BackButtonAccessibilityService service = connect();
        // Screen off reaches the registered receiver, which leads to the helper's onHide.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(shadowOf(service).isForegroundStopped());

        // Screen on brings the service back to the foreground with a notification.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(shadowOf(service).isForegroundStopped());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // The dark background is stored before the broadcast, so the receiver redraws from it.
        BackButtonAccessibilityService.getSettings().setKeyBgWhite(KeyType.BACK, false);
        service.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_BACKGROUND_COLOR_ACTION"));
        idle();
        // The background drawable is checked by the resource it was created from.
        assertEquals(R.drawable.roundbutton_bk,
                shadowOf(service.button.backgroundView.getDrawable()).getCreatedFromResId());
    }
}
