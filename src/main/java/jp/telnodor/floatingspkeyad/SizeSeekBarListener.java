/*
 * Hides the floating button while the size bar moves; on release it turns progress back into a
 * size, stores it, resizes the button and shows it again.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final KeyOverlayMenu menu;
	SizeSeekBarListener(KeyOverlayMenu m){
		menu = m;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		menu.getButton().rootView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		final int minSize=(int)menu.getContext().getResources().getDimension(R.dimen.iconsize_sb_min);
		// Progress is an offset from minSize, as set up in KeyOverlayMenu; for example min 32 and
		// progress 16 store 48.
		int buttonSize=seekBar.getProgress()+minSize;
		menu.getSettings().setKeySize(menu.getKeyType(), buttonSize);
		menu.getButton().saveSizeAndRefresh(buttonSize);
		ViewGroup vg = menu.getButton().rootView;
		// Layout and redraw are requested before the root becomes visible again, so the new size
		// is what appears.
		vg.requestLayout();
		vg.invalidate();
		vg.setVisibility(View.VISIBLE);
	}

}
