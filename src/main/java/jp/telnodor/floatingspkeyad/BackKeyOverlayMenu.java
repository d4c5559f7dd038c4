/*
 * Binds the abstract overlay menu to a BackButtonAccessibilityService: key type, context,
 * settings, window manager, floating button and ad unit id all come from the service's fields and
 * getters.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

class BackKeyOverlayMenu extends KeyOverlayMenu {
	final BackButtonAccessibilityService service;
	BackKeyOverlayMenu(BackButtonAccessibilityService k) {
		service = k;
	}

	@Override
	KeyType getKeyType() {
		return service.keyType;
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
	FloatingButton getButton() {
		return service.button;
	}

	@Override
	void requestClose() {
		// Closing is handed to the service, with the button's current window x and y passed as a
		// Point.
		service.hideMenu(new Point(service.button.windowParams.x, service.button.windowParams.y));
	}

	@Override
	public String getAdUnitId() {
		return service.adUnitId;
	}
}
