/*
 * Closes the overlay menu and then starts SettingsActivity.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	
	final KeyOverlayMenu menu;

	SettingsClickListener(KeyOverlayMenu k){
		menu = k;
	}
	
	@Override
	public void onClick(View v) {
		menu.requestClose();
		Context c=menu.getContext();
		Intent i=new Intent(c.getApplicationContext(), SettingsActivity.class);
		// Starting from a non-Activity context requires NEW_TASK; SINGLE_TOP reuses a settings
		// activity already on top.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}
}
