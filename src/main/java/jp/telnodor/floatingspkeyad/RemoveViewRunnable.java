/*
 * Posted by dismiss one second after the hide animation starts; it removes the button window and
 * then the system UI window from the WindowManager.
 */
package jp.telnodor.floatingspkeyad;

class RemoveViewRunnable
    implements Runnable
{

    final FloatingButton button;

    RemoveViewRunnable(FloatingButton floatingButton)
    {
        button = floatingButton;
    }

    public void run()
    {
        button.getWindowManager().removeView(button.rootView);
        button.getWindowManager().removeView(button.systemUiView);
    }
}
