/*
 * Lists the four floating keys, each carrying eight preference key strings, one per stored
 * setting: main key, x, y, size, transparency, white background, hide-at-fullscreen and fixed.
 * Settings code can look up a key's values by KeyType rather than by key-specific strings.
 */
package jp.telnodor.floatingspkeyad;

public enum KeyType {
	BACK(
			"spKeyBack",
			"spKeyBackX",
			"spKeyBackY",
			"spKeyBackSize",
			"spKeyBackTrans",
			"spKeyBackBgWh",
			"hideAtFullBack",
			"fixBack"
	),
	HOME(
			"spKeyHome",
			"spKeyHomeX",
			"spKeyHomeY",
			"spKeyHomeSize",
			"spKeyHomeTrans",
			"spKeyHomeBgWh",
			"hideAtFullHome",
			"fixHome"
	),
	RECENT_APPS(
			"spKeyRecents",
			"spKeyRecentAppsX",
			"spKeyRecentAppsY",
			"spKeyRecentAppsSize",
			"spKeyRecentAppsTrans",
			"spKeyRecentAppsBgWh",
			"hideAtFullRecentApps",
			"fixRecentApps"
	),
	NOTIFICATIONS(
			"spKeyNotifications",
			"spKeyNotificationsX",
			"spKeyNotificationsY",
			"spKeyNotificationsSize",
			"spKeyNotificationsTrans",
			"spKeyNotificationsBgWh",
			"hideAtFullNotifications",
			"fixNotifications"
	)
	;

	/**
	 * These strings act as storage keys, so changing one points that setting at a different stored
	 * entry.
	 */
	public String
	prefKey,
	prefX,
	prefY,
	prefSize,
	prefTrans,
	prefBgWhite,
	prefHideAtFull,
	prefFixed;

	/**
	 * Arguments come in the same order as the fields, and each constant above must pass all eight
	 * in this order.
	 */
	KeyType(
			String prefKey,
			String prefX,
			String prefY,
			String prefSize,
			String prefTrans,
			String prefBgWhite,
			String prefHideAtFull,
			String prefFixed
	){
		this.prefKey = prefKey;
		this.prefX = prefX;
		this.prefY = prefY;
		this.prefSize = prefSize;
		this.prefTrans = prefTrans;
		this.prefBgWhite = prefBgWhite;
		this.prefHideAtFull = prefHideAtFull;
		this.prefFixed = prefFixed;
	}
}
