package jp.telnodor.floatingspkeyad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
