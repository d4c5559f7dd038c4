package jp.telnodor.floatingspkeyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

    @Test
    public void showsSwitchesAndItemsAndHomeSwitchStartsItsService() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.linearLayout_settings);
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

        activity.homeOverlay.view.findViewById(R.id.toggleButton_switch).performClick();

        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(OverlayHomeButtonService.class.getName(), started.getComponent().getClassName());
        assertEquals(true, new OverlayPreferences(activity).isKeyEnabled(KeyType.HOME));
    }

    private static AlertDialog clickItem(LinearLayout list, int index) {
        list.getChildAt(index).findViewById(R.id.button).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourDialogPreviewsAndCancelRestoresAndResetClearsTheSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        OverlayPreferences settings = new OverlayPreferences(activity);
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.linearLayout_settings);
        settings.setKeyToggle(KeyType.HOME, false);

        AlertDialog colour = clickItem(list, 5);
        assertTrue(settings.isKeyToggled(KeyType.HOME));
        shadowOf(colour).clickOnItem(1);
        assertFalse(settings.isKeyToggled(KeyType.BACK));
        press(colour, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(settings.isKeyToggled(KeyType.HOME));
        assertTrue(settings.isKeyToggled(KeyType.BACK));

        activity.homeOverlay.view.findViewById(R.id.toggleButton_switch).performClick();
        assertTrue(settings.isKeyEnabled(KeyType.HOME));
        press(clickItem(list, 10), AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings.isKeyToggled(KeyType.HOME));
        assertFalse(settings.isKeyEnabled(KeyType.HOME));
        assertFalse(((android.widget.ToggleButton) activity.homeOverlay.view.findViewById(R.id.toggleButton_switch)).isChecked());
    }

    @Test
    public void howToUseOpensWithItsSampleSwitchesAndCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.linearLayout_settings);
        list.getChildAt(9).findViewById(R.id.button).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowToUseActivity.class.getName(), help.getComponent().getClassName());

        HowToUseActivity howTo = Robolectric.buildActivity(HowToUseActivity.class, help).setup().get();
        LinearLayout samples = (LinearLayout) howTo.findViewById(R.id.linearLayout_how_to_use);
        assertEquals(2, samples.getChildCount());
        howTo.findViewById(R.id.button_close).performClick();
        assertTrue(howTo.isFinishing());
    }
}
