/*
 * Click listener that finishes the how-to-use activity it was built with.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;

class HowToUseCloseListener implements View.OnClickListener {

	final HowToUseActivity activity;

	HowToUseCloseListener(HowToUseActivity a){
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
