/*
 * After the grow animation from animateVisibility ends, detaches it from both image views; the
 * view stays visible at full size without the finished fill-after animation attached.
 */
package jp.telnodor.floatingspkeyad;

import android.view.animation.Animation;

class ShowAnimationListener implements android.view.animation.Animation.AnimationListener {

    final FloatingButton button;

    ShowAnimationListener(FloatingButton floatingButton) {
        button = floatingButton;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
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
