/*
 * Stores the fixed checkbox's checked state for the menu's key type whenever the box is clicked.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.widget.CheckBox;

class FixedCheckClickListener implements View.OnClickListener {
	
	final KeyOverlayMenu menu;
	
	FixedCheckClickListener(KeyOverlayMenu k) {
		menu = k;
	}
	
	@Override
	public void onClick(View v) {
		// The cast assumes this listener is set only on a CheckBox.
		CheckBox cb=(CheckBox)v;
		menu.getSettings().setKeyFixed(menu.getKeyType(), cb.isChecked());
	}
}
