package jp.telnodor.floatingspkeyad;

import android.view.View;

/**
 * Visible system UI restores the status bar offset and shows the button. Any other value zeroes
 * the offset and hides the button only when isHideAtFullscreen is set.
 */
class SystemUiVisibilityListener implements android.view.View.OnSystemUiVisibilityChangeListener {

    final FloatingButton button;

    SystemUiVisibilityListener(FloatingButton floatingButton) {
        button = floatingButton;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility)
    {
        // Only an exact 0 counts as visible; any set flag goes to default.
        switch (visibility) {
            case View.SYSTEM_UI_FLAG_VISIBLE:
                button.statusBarOffset = button.getSettings().getStatusBarHeight();
                button.show();
                break;
            default:
                button.statusBarOffset = 0;
                if (button.getSettings().isHideAtFullscreen(button.getButtonType())) {
                    button.hide();
                }
                break;
        }
    }
}
