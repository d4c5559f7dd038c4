/*
 * Clicks on the overlay's background call the menu's requestClose(); hide() removes this listener
 * once closing starts.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;

class OverlayBackgroundClickListener implements View.OnClickListener {
	
	final KeyOverlayMenu menu;
	
	OverlayBackgroundClickListener(KeyOverlayMenu w){
		menu = w;
	}
	
    @Override
    public void onClick(View v) {
    	menu.requestClose();
    }
    
}
