/*
 * Drives SettingsActivity under Robolectric through its row list and the dialogs behind it,
 * checking the stored settings, the broadcasts sent, the services started and any running key
 * service. Rows are reached by index in linearLayout_settings: the five switch rows come first,
 * then Key colour at 5, transparency at 6, edge margin at 7, rotation at 8, How to use at 9, reset
 * at 10 and Donate at 11. Dialogs that preview changes live are checked both before and after
 * Cancel, which must bring back each key's own earlier value. BillingHelper's paid flag is static,
 * so it is set back after every test.
 */
package jp.telnodor.floatingspkeyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import jp.telnodor.floatingspkeyad.billing.util.BillingHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static AlertDialog clickItem(LinearLayout list, int index) {
        // For rows that open no dialog, such as Donate or How to use, this returns whatever alert
        // dialog was shown last, or null; callers then ignore the result.
        list.getChildAt(index).findViewById(R.id.button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs work the button's handler posted, so stored values and redraws are done before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ToggleButton toggle(SwitchItem item) {
        return (ToggleButton) item.view.findViewById(R.id.toggleButton_switch);
    }

    /** The alpha that the switch icon's fade ends at, as the renderer would draw it. */
    private static float fadedAlpha(SwitchItem item) {
        Animation fade = item.view.findViewById(R.id.imageView_icon_switch).getAnimation();
        Transformation t = new Transformation();
        // The first sample at time 0 starts the animation and the second at 1000 ms gives the
        // alpha it ends at, provided the fade lasts no longer than 1000 ms; the checked values of
        // 1 and 0.5 depend on that.
        fade.getTransformation(0, t);
        fade.getTransformation(1000, t);
        return t.getAlpha();
    }

    private SettingsActivity activity;
    private OverlayPreferences settings;
    private LinearLayout list;

    private void start() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings = new OverlayPreferences(activity);
        list = (LinearLayout) activity.findViewById(R.id.linearLayout_settings);
    }

    @After
    public void unpaid() {
        BillingHelper.setPaid(false);
    }

    @Test
    public void showsSwitchesAndItemsAndHomeSwitchStartsItsService() {
        start();
        List<String> switches = new ArrayList<String>();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.textView_switch);
            if (label != null) {
                switches.add(label.getText().toString());
            } else {
                items.add(((TextView) row.findViewById(R.id.textView_button)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Back", "Show keys", "Home", "Recent apps", "Notifications"), switches);
        assertEquals(Arrays.asList("Key colour", "Key transparency", "Key edge margin", "Keys on rotation",
                "How to use", "Reset settings", "Donate"), items);

        toggle(activity.homeSwitch).performClick();

        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(OverlayHomeButtonService.class.getName(), started.getComponent().getClassName());
        assertTrue(settings.isKeyEnabled(KeyType.HOME));
    }

    @Test
    public void visibilitySwitchStoresTheFlagBroadcastsAndDimsItsIcon() {
        start();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Keys start visible, so the first click hides them and the second shows them again; each
        // click stores the flag, sends exactly one broadcast and leaves the icon at alpha 0.5 when
        // hidden or 1 when shown.
        for (boolean visible : new boolean[]{false, true}) {
            int before = sent.size();
            toggle(activity.visibilitySwitch).performClick();
            assertEquals(visible, settings.isKeysVisible());
            assertEquals(before + 1, sent.size());
            assertEquals("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION", sent.get(before).getAction());
            assertEquals(visible ? 1f : 0.5f, fadedAlpha(activity.visibilitySwitch), 0.001f);
        }
    }

    @Test
    public void transparencyBarSetsEveryKeyLiveAndCancelRestoresEachKey() {
        start();
        OverlayHomeButtonService home = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        // Home and Back get different values, so Cancel can be seen to bring back each key's own
        // value rather than one shared value.
        settings.setKeyAlpha(KeyType.HOME, 40);
        settings.setKeyAlpha(KeyType.BACK, 200);

        AlertDialog dialog = clickItem(list, 6);
        ((SeekBar) dialog.findViewById(R.id.seekBar_dialog)).setProgress(90);
        // The live preview reaches every key, whether stored or running, only once posted work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        for (KeyType key : KeyType.values()) {
            assertEquals(90, settings.getKeyAlpha(key));
        }
        assertEquals(90, home.button.backgroundView.getImageAlpha());

        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(40, settings.getKeyAlpha(KeyType.HOME));
        assertEquals(200, settings.getKeyAlpha(KeyType.BACK));
        assertEquals(40, home.button.backgroundView.getImageAlpha());
    }

    @Test
    public void colourDialogAppliesToEveryKeyAndCancelRestoresEachKey() {
        start();
        settings.setKeyBgWhite(KeyType.HOME, false);

        // Opening the dialog already sets every key to white; Cancel goes back to the values
        // stored before opening, black for Home and white for Back.
        AlertDialog colour = clickItem(list, 5);
        assertTrue(settings.isKeyBgWhite(KeyType.HOME));
        shadowOf(colour).clickOnItem(1);
        for (KeyType key : KeyType.values()) {
            assertFalse(settings.isKeyBgWhite(key));
        }
        press(colour, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isKeyBgWhite(KeyType.HOME));
        assertTrue(settings.isKeyBgWhite(KeyType.BACK));
    }

    @Test
    public void outlineBarMovesTheEdgeLiveAndCancelRestoresIt() {
        start();
        settings.setOutmostLineEdge(50);
        settings.setKeyPosition(KeyType.HOME, -1000, 0);
        OverlayHomeButtonService home = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        // Display 320 wide, key size 56: edge 50 lets the key out to -160 + 14, edge 0 to -160 + 28.
        assertEquals(-146, home.button.windowParams.x);

        AlertDialog dialog = clickItem(list, 7);
        ((SeekBar) dialog.findViewById(R.id.seekBar_dialog)).setProgress(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, settings.getOutmostLineEdge());
        assertEquals(-132, home.button.windowParams.x);

        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(50, settings.getOutmostLineEdge());
    }

    @Test
    public void rotationChoiceIsStoredOnlyOnOk() {
        start();
        AlertDialog dialog = clickItem(list, 8);
        // Picking an item stores nothing; only OK stores it, and Cancel drops a later choice.
        shadowOf(dialog).clickOnItem(1);
        assertTrue("logical until confirmed", settings.isRotationLogical());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(settings.isRotationLogical());

        dialog = clickItem(list, 8);
        shadowOf(dialog).clickOnItem(0);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isRotationLogical());
    }

    @Test
    public void initializationClearsEverySettingButTheStatusBarHeightOnlyOnConfirm() {
        start();
        settings.setStatusBarHeight(50);
        settings.setOutmostLineEdge(30);
        toggle(activity.homeSwitch).performClick();
        assertTrue(settings.isKeyEnabled(KeyType.HOME));

        // Cancel leaves settings and switches as they are; OK clears them all except the status
        // bar height, and redraws the switches so Home shows off and the visibility switch shows
        // on.
        press(clickItem(list, 10), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(30, settings.getOutmostLineEdge());
        assertTrue(toggle(activity.homeSwitch).isChecked());

        press(clickItem(list, 10), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, settings.getOutmostLineEdge());
        assertEquals(50, settings.getStatusBarHeight());
        assertFalse(settings.isKeyEnabled(KeyType.HOME));
        assertFalse(toggle(activity.homeSwitch).isChecked());
        assertTrue(toggle(activity.visibilitySwitch).isChecked());
    }

    @Test
    public void donationIsRecordedOnlyWhenPaidDropsTheAdAndIsFoundAgainAtStart() {
        start();
        // The purchase query run at start releases its helper once it has answered.
        assertNull("the start query disposes its helper", activity.billingHelper);
        clickItem(list, 11);
        assertFalse(settings.isFloatingEnabled());

        BillingHelper.setPaid(true);
        // Donate records the donation only when the purchase succeeded, so the unpaid click above
        // stores nothing.
        clickItem(list, 11);
        assertTrue(settings.isFloatingEnabled());

        OverlayHomeButtonService home = Robolectric.buildService(OverlayHomeButtonService.class).create().get();
        home.showMenu(new Point());
        assertNull(OverlayKeyServiceTest.findAd(home.menu.overlayView));

        // The stored flag is cleared, and a fresh start must set it again from the purchase query.
        settings.setFloatingEnabled(false);
        start();
        assertTrue(settings.isFloatingEnabled());
        assertNull(activity.billingHelper);
    }

    @Test
    public void howToUseOpensWithItsSampleSwitchesAndCloses() {
        start();
        clickItem(list, 9);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToUseActivity.class.getName(), help.getComponent().getClassName());

        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class, help).setup().get();
        LinearLayout samples = (LinearLayout) howTo.findViewById(R.id.linearLayout_how_to_use);
        // How to use shows two sample switch rows, and its close button finishes the activity.
        assertEquals(2, samples.getChildCount());
        howTo.findViewById(R.id.button_close).performClick();
        assertTrue(howTo.isFinishing());
    }
}
