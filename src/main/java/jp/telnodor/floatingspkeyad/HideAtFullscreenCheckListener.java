/*
 * Writes the hide-at-fullscreen checkbox state into the settings for the menu's key type each time
 * the box changes.
 */
package jp.telnodor.floatingspkeyad;

import android.widget.CompoundButton;

class HideAtFullscreenCheckListener implements CompoundButton.OnCheckedChangeListener {
	final KeyOverlayMenu menu;
	HideAtFullscreenCheckListener(KeyOverlayMenu m) {
		menu = m;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		menu.getSettings().setHideAtFullscreen(menu.getKeyType(), isChecked);
	}
}
