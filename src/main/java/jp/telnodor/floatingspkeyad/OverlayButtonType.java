/*
 * Pairs each overlay button kind with its key type and the service class that displays it.
 * ServiceToggler uses that class to start, stop and detect the service.
 */
package jp.telnodor.floatingspkeyad;

public enum OverlayButtonType {

    BACK(KeyType.BACK, BackButtonAccessibilityService.class),
    HOME(KeyType.HOME, OverlayHomeButtonService.class),
    RECENT_APPS(KeyType.RECENT_APPS, OverlayRecentAppsButtonService.class),
    NOTIFICATIONS(KeyType.NOTIFICATIONS, OverlayNotificationsButtonService.class);

    OverlayButtonType(KeyType keyType, Class serviceClass) {
        this.keyType = keyType;
        this.serviceClass = serviceClass;
    }

    public KeyType keyType;
    public Class serviceClass;
}
