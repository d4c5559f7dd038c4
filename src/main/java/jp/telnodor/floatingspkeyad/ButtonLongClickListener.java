/*
 * Turns a long click into onLongPressed only when the finger stayed within touchSlop and went down
 * near the button, then sets longPressed so DragTouchListener skips the click on release.
 */
package jp.telnodor.floatingspkeyad;

import android.graphics.Point;
import android.view.View;

class ButtonLongClickListener implements View.OnLongClickListener {
    final FloatingButton button;

    ButtonLongClickListener(FloatingButton floatingButton) {
        button = floatingButton;
    }

    @Override
    public boolean onLongClick(View view)
    {
        Point point = button.getDisplaySize();
        // The centre on screen is half the display plus the window offset; width over root two is
        // half the container's diagonal, about 141 for width 200.
        if(button.moveDistance < button.touchSlop && button.distance(button.downX, button.downY, point.x / 2 + button.windowParams.x, point.y / 2 + button.windowParams.y) < button.containerParams.width / Math.sqrt(2D))
        {
            button.longPressed = true;
            button.onLongPressed();
        }
        return false;
    }
}
