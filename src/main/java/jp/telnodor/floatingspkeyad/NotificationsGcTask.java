/*
 * Runnable that only requests a garbage collection; run never reads the stored service reference.
 */
package jp.telnodor.floatingspkeyad;

class NotificationsGcTask implements Runnable {

    final OverlayNotificationsButtonService service;

    NotificationsGcTask(OverlayNotificationsButtonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        System.gc();
    }

}
