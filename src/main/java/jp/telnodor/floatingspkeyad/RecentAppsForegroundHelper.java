/*
 * Ties the recent-apps button's visibility to its service's foreground state. Showing the button
 * starts foreground mode with a new notification, and hiding it stops foreground mode and removes
 * that notification.
 */
package jp.telnodor.floatingspkeyad;

class RecentAppsForegroundHelper extends ButtonController {

    final OverlayRecentAppsButtonService service;

    RecentAppsForegroundHelper(OverlayRecentAppsButtonService service, FloatingButton button) {
        super(button);
        this.service = service;
    }

    @Override
    void onShow() {
        service.startForeground(service.notificationId, NotificationFactory.createNotification(service.getContext()));
    }

    @Override
    void onHide() {
        service.stopForeground(true);
    }

}
