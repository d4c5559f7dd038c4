/*
 * Handles each touch on the button: DOWN records the start, MOVE drags the window once the finger
 * passes touchSlop, and UP ends a drag or reports a click. Its state lives on FloatingButton and
 * is shared with ButtonLongClickListener: moveDistance and the down point gate both click and long
 * press, and longPressed makes UP skip the click.
 */
package jp.telnodor.floatingspkeyad;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final FloatingButton button;

    DragTouchListener(FloatingButton floatingButton) {
        button = floatingButton;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // lastX and lastY are set after the switch, so within it they still hold the previous
        // event's point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.moveDistance = 0.0D;
                button.downX = event.getRawX();
                button.downY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                button.dragging = false;
                if (button.longPressed) {
                    button.longPressed = false;
                    break;
                }
                Point point = button.getDisplaySize();
                if (button.moveDistance < button.touchSlop && button.distance(button.downX, button.downY, point.x / 2 + button.windowParams.x, point.y / 2 + button.windowParams.y) < button.containerParams.width / Math.sqrt(2D))
                    button.onClicked();
                break;

            case MotionEvent.ACTION_MOVE:
                // moveDistance keeps the farthest reach from the down point, so moving 30 px out
                // and back still counts 30 and cancels a click.
                double travelled = button.distance(rawX, rawY, button.downX, button.downY);
                if (button.moveDistance < travelled)
                {
                    button.moveDistance = travelled;
                }
                // Once dragging is set, even moves under touchSlop are applied until UP clears it.
                if(button.distance(rawX, rawY, button.lastX, button.lastY) > button.touchSlop || button.dragging)
                {
                    // While isKeyFixed is set for this key, the button cannot be moved.
                    if(!button.getSettings().isKeyFixed(button.getButtonType()))
                    {
                        button.dragging = true;
                        button.windowParams.x = button.windowParams.x + (int)(rawX - button.lastX);
                        button.windowParams.y = button.windowParams.y + (int)(rawY - button.lastY);
                        button.clampPosition();
                        button.getSettings().setKeyPosition(button.getButtonType(), button.windowParams.x, button.windowParams.y);
                        button.getWindowManager().updateViewLayout(view.getRootView(), button.windowParams);
                    }
                }
                break;
        }

        button.lastX = rawX;
        button.lastY = rawY;
        // False lets the view's own touch handling run, which is what detects the long click.
        return false;
    }
}
