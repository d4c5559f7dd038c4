/*
 * Starts SettingsActivity under Robolectric and prints its title and each row of its settings
 * list, one row per line. Switch rows print the toggle's text in brackets before the label, which
 * is how it tells them apart by the presence of textView_switch; other rows print the button text
 * after an arrow.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches SettingsActivity under Robolectric, the app's host here, and prints what
 * its screen shows. It asserts nothing and is not a test; run it with
 * mvn -q test -Dtest=SettingsScreenLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenLauncher {

    @Test
    public void launch() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        System.out.println(activity.getTitle());
        LinearLayout list = (LinearLayout) activity.findViewById(R.id.linearLayout_settings);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.textView_switch);
            if (label != null) {
                ToggleButton toggle = (ToggleButton) row.findViewById(R.id.toggleButton_switch);
                System.out.println("[" + toggle.getText() + "] " + label.getText());
            } else {
                System.out.println("  > " + ((TextView) row.findViewById(R.id.textView_button)).getText());
            }
        }
    }
}
