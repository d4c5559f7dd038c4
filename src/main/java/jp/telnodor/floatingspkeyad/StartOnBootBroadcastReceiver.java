/*
 * Restarts the overlay key services once the device has finished booting. onReceive stores the
 * context and loads the preferences into fields, then, if starting on boot is enabled, starts the
 * service for each key (home, recent apps, notifications) marked enabled. Each start helper first
 * checks the running-service list so a running service is not started twice, and marks its key
 * enabled again. The helpers read the fields set in onReceive, so they work only after it has run.
 */
package jp.telnodor.floatingspkeyad;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartOnBootBroadcastReceiver extends BroadcastReceiver {

    private Context context;
    private OverlayPreferences settings;

    private synchronized void startHomeButtonService() {
        if (! isServiceRunning(context, OverlayHomeButtonService.class)) {
            settings.setKeyEnabled(KeyType.HOME, true);
            context.startService(new Intent(context, OverlayHomeButtonService.class));
        }
    }

    private synchronized void startNotificationsButtonService() {
        if (! isServiceRunning(context, OverlayNotificationsButtonService.class)) {
            settings.setKeyEnabled(KeyType.NOTIFICATIONS, true);
            context.startService(new Intent(context, OverlayNotificationsButtonService.class));
        }
    }

    private synchronized void startRecentAppsButtonService() {
        if (! isServiceRunning(context, OverlayRecentAppsButtonService.class)) {
            settings.setKeyEnabled(KeyType.RECENT_APPS, true);
            context.startService(new Intent(context, OverlayRecentAppsButtonService.class));
        }
    }

    /**
     * Compares the fully qualified class name against each running service. Integer.MAX_VALUE asks
     * for the whole list rather than a capped count.
     */
    private boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Other actions are ignored. The settings field is assigned only in this branch, and the
        // start helpers depend on it.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            this.settings = new OverlayPreferences(context);
            if (settings.isBootServiceEnabled()) {
                if (settings.isKeyEnabled(KeyType.HOME)) {
                    startHomeButtonService();
                }
                if (settings.isKeyEnabled(KeyType.RECENT_APPS)) {
                    startRecentAppsButtonService();
                }
                if (settings.isKeyEnabled(KeyType.NOTIFICATIONS)) {
                    startNotificationsButtonService();
                }
            }
        }
    }
}
