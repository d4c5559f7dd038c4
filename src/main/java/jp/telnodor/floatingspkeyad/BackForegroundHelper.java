/*
 * Links ButtonController's hide and show hooks to the Back service's foreground state. The service
 * calls onShow itself right after register, so the notification appears as soon as the service
 * connects.
 */
package jp.telnodor.floatingspkeyad;

/**
 * Screen off takes the service out of the foreground and removes its notification. Screen on puts
 * it back with a new notification.
 */
class BackForegroundHelper extends ButtonController {

    final BackButtonAccessibilityService service;

    BackForegroundHelper(BackButtonAccessibilityService service, FloatingButton button)
    {
        super(button);
        this.service = service;
    }

    @Override
    void onHide()
    {
        service.stopForeground(true);
    }

    @Override
    void onShow()
    {
        // A new notification is built on every show, always under id 1.
        service.startForeground(service.notificationId, NotificationFactory.createNotification(service.getContext()));
    }

}
