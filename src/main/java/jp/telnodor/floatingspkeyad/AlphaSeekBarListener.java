/*
 * Writes the alpha seek bar's position into the settings for the menu's key type and redraws the
 * floating button, both while dragging and on release.
 */
package jp.telnodor.floatingspkeyad;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final KeyOverlayMenu menu;
	AlphaSeekBarListener(KeyOverlayMenu m){
		menu = m;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The raw progress is stored as the alpha value with no scaling; the bar's range comes
		// from the layout, since setupViews never sets its max.
		menu.getSettings().setKeyAlpha(menu.getKeyType(), progress);
		menu.getButton().refreshAppearance();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int alphaIndex=seekBar.getProgress();
		menu.getSettings().setKeyAlpha(menu.getKeyType(), alphaIndex);
		menu.getButton().refreshAppearance();
	}

}
