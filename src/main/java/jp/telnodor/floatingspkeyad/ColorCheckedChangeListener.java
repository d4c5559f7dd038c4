package jp.telnodor.floatingspkeyad;

import android.widget.RadioGroup;

/**
 * Maps the two radio buttons to the key's white-background setting and redraws the button at once.
 */
class ColorCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final KeyOverlayMenu menu;
	ColorCheckedChangeListener(KeyOverlayMenu m) {
		menu = m;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.radio_bk:
			menu.getSettings().setKeyBgWhite(menu.getKeyType(), false);
			break;
		case R.id.radio_wh:
			menu.getSettings().setKeyBgWhite(menu.getKeyType(), true);
			break;
		}
		// Runs for any checkedId, including ids that changed nothing.
		menu.getButton().refreshAppearance();
		
	}
}
