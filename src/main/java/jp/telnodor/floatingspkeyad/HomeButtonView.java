/*
 * Fills FloatingButton's hooks for the Home key and forwards each getter to
 * OverlayHomeButtonService. Those getters and keyType are static, so they work even while service
 * is still unassigned during super(c).
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Floating home button. A tap goes home, and a long press opens the settings menu.
 */
class HomeButtonView extends FloatingButton {
	final OverlayHomeButtonService service;

	HomeButtonView(OverlayHomeButtonService s, Context c) {
		super(c);
		service = s;
	}

	@Override
	void onClicked() {
		// The tap's work is done by SystemUiHelper.goHome with the shared application context.
		SystemUiHelper.goHome(service.getContext());
	}

	@Override
	int getActiveIconRes() {
		return R.drawable.icon_home_bk;
	}

	@Override
	int getInactiveIconRes() {
		return R.drawable.icon_home_wh;
	}

	@Override
	Context getContext() {
		return service.getContext();
	}

	@Override
	OverlayPreferences getSettings() {
		return service.getSettings();
	}

	@Override
	WindowManager getWindowManager() {
		return service.getWindowManager();
	}

	@Override
	Point getDisplaySize() {
		return service.getDisplaySize();
	}

	@Override
	KeyType getButtonType() {
		return service.keyType;
	}

	/**
	 * Goes through service.button, so the service must already have stored this key.
	 */
	@Override
	void onLongPressed() {
		// Opens the menu centered on a copy of the button's current position.
		service.showMenu(new Point(service.button.windowParams.x,service.button.windowParams.y));
	}
}
