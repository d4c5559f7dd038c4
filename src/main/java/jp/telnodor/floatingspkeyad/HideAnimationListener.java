/*
 * Called when the shrink from animateVisibility, started because the keys-visible setting is off,
 * finishes; it makes the root view invisible and clears the animation from both image views so the
 * retained zero scale is dropped.
 */
package jp.telnodor.floatingspkeyad;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements android.view.animation.Animation.AnimationListener {

    final FloatingButton button;

    HideAnimationListener(FloatingButton floatingButton) {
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
