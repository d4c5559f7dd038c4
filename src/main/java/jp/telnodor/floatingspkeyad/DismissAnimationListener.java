/*
 * Ends the shrink started by FloatingButton.hide: it makes the root view invisible and detaches
 * the finished animation from both image views, so the retained zero scale no longer applies to
 * them.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.view.animation.Animation;

class DismissAnimationListener implements android.view.animation.Animation.AnimationListener {

    final FloatingButton button;


    DismissAnimationListener(FloatingButton floatingButton) {
        button = floatingButton;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        button.rootView.setVisibility(View.INVISIBLE);
        button.backgroundView.setAnimation(null);
        button.iconView.setAnimation(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
