/*
 * When a switch's fade-in animation ends, invalidates the switch frame so it redraws with the
 * final alpha; it mirrors SwitchFadeOutListener.
 */
package jp.telnodor.floatingspkeyad;

import android.view.animation.Animation;
import android.widget.FrameLayout;

class SwitchFadeInListener implements Animation.AnimationListener {
	 final SwitchItem item;

	SwitchFadeInListener(SwitchItem i){
		item = i;
	}
	
	@Override
    public void onAnimationStart(Animation animation) {}

	@Override
    public void onAnimationEnd(Animation animation) {
    	FrameLayout f=item.view.findViewById(R.id.frameLayout_switch);
    	f.invalidate();
    }

	@Override
    public void onAnimationRepeat(Animation animation) {}
}
