/*
 * Loads the help layout, adds a Back switch and a sample switch built on this activity, and wires
 * the close button. addView appends, so the two switches follow whatever the layout already holds.
 */
package jp.telnodor.floatingspkeyad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * A short help text with two sample switches to try.
 */
public class HowToUseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        LinearLayout list = findViewById(R.id.linearLayout_how_to_use);
        list.addView(new BackSwitchItem(this).createView(this));
        list.addView(new SampleSwitchItem(this).createView(this));
        findViewById(R.id.button_close).setOnClickListener(new HowToUseCloseListener(this));
    }
}
