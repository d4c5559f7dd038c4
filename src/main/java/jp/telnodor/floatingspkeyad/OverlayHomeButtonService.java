/*
 * Gives the base service the Home key's view, menu and foreground helper.
 */
package jp.telnodor.floatingspkeyad;

/**
 * The floating Home key.
 */
public class OverlayHomeButtonService extends OverlayButtonService {

    static final KeyType keyType = KeyType.HOME;
    /**
     * Distinct from Back's 1, Recent-apps' 3 and Notifications' 4.
     */
    final int notificationId = 2;

    @Override
    FloatingButton createButton() {
        return new HomeButtonView(this, getContext());
    }

    @Override
    KeyOverlayMenu createMenu() {
        return new HomeKeyOverlayMenu(this);
    }

    @Override
    ButtonController createController() {
        return new HomeForegroundHelper(this, button);
    }
}
