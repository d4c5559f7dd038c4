/*
 * Finishes closing the overlay menu once the hide animation ends: hides the window, clears the
 * layout animation, and tears down the banner ad when ads are in use. It then removes the window
 * and resets the menu's state so show() can build a new one.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class MenuHideAnimationListener implements Animation.AnimationListener {

	final KeyOverlayMenu menu;
	
	MenuHideAnimationListener(KeyOverlayMenu k){
		menu = k;
	}
	
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        menu.overlayView.setVisibility(View.INVISIBLE);
        menu.overlayView.setLayoutAnimation(null);
        menu.overlayView.setLayoutAnimationListener(null);
    	// Uses the same isFloatingEnabled() test as show() to decide whether an ad was added.
    	if(!menu.getSettings().isFloatingEnabled()){
    		ViewGroup vg = menu.overlayView.findViewById(R.id.overlay_menu);
    		vg.removeView(menu.adView);
    		if(menu.adView!=null){
    			menu.adView.setOnClickListener(null);
    			menu.adView.destroyDrawingCache();
    			menu.adView.destroy();
    			menu.adView=null;
    		}
    	}
        // The window is removed at once; overlayView and menuShown are reset last, and show()
        // checks menuShown before building again.
        menu.getWindowManager().removeViewImmediate(menu.overlayView);
        menu.overlayView = null;
        menu.menuShown = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
	
}
