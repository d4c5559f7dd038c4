/*
 * After the show animation ends, drops the overlay's layout animation and this listener, so the
 * view is not animated again and hide() can install its own.
 */
package jp.telnodor.floatingspkeyad;

import android.view.animation.Animation;

class MenuShowAnimationListener implements Animation.AnimationListener {

	final KeyOverlayMenu menu;
	
	MenuShowAnimationListener(KeyOverlayMenu k){
		menu = k;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        menu.overlayView.setLayoutAnimation(null);
        menu.overlayView.setLayoutAnimationListener(null);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
}
