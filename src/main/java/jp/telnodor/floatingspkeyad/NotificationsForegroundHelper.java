/*
 * Ties the notifications button's visibility to its service's foreground state. Showing the button
 * starts foreground mode with a new notification, and hiding it stops foreground mode and removes
 * that notification.
 */
package jp.telnodor.floatingspkeyad;

class NotificationsForegroundHelper extends ButtonController {

    final OverlayNotificationsButtonService service;

    NotificationsForegroundHelper(OverlayNotificationsButtonService service, FloatingButton button) {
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
