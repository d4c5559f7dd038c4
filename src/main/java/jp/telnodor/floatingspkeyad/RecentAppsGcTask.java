/*
 * Runnable that only requests a garbage collection; run never reads the stored service reference.
 */
package jp.telnodor.floatingspkeyad;

class RecentAppsGcTask implements Runnable {

    final OverlayRecentAppsButtonService service;

    RecentAppsGcTask(OverlayRecentAppsButtonService service) {
        this.service = service;
    }

    @Override
    public void run() {
        System.gc();
    }

}
