/*
 * Clicks on the banner ad close the settings menu through the menu's requestClose().
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;

class AdClickListener implements View.OnClickListener {
	
	final KeyOverlayMenu menu;
	
	AdClickListener(KeyOverlayMenu k){
		menu = k;
	}
	
	@Override
	public void onClick(View v) {
		menu.requestClose();
	}
}
