/*
 * Forwards a click on an item's button to that MenuButtonItem's onButtonClick().
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
	final MenuButtonItem item;
	MenuButtonClickListener(MenuButtonItem i) {
		item = i;
	}
	@Override
	public void onClick(View v) {
		item.onButtonClick();
	}
}
