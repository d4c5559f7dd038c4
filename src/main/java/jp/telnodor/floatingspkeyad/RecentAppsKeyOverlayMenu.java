/*
 * Lets the shared KeyOverlayMenu reach the Recent-apps service; every getter forwards to it, and
 * closing goes back through its hideMenu, which also posts a collection task.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Menu host for the recent apps button; each getter reads the service's current state.
 */
class RecentAppsKeyOverlayMenu extends KeyOverlayMenu {

	final OverlayRecentAppsButtonService service;

	RecentAppsKeyOverlayMenu(OverlayRecentAppsButtonService service) {
		this.service = service;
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
		// Null until createButton returns; the menu is created afterwards.
		return service.button;
	}

	@Override
	void requestClose() {
		// Closing hands over the button's current window position, so service.button must already
		// exist.
		service.hideMenu(new Point(service.button.windowParams.x, service.button.windowParams.y));
	}

	@Override
	public String getAdUnitId() {
		return service.adUnitId;
	}

}
