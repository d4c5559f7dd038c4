/*
 * Starts or stops an overlay button's service so that it matches the key's enabled flag in
 * OverlayPreferences. Each action first checks the list of running services, so starting a service
 * that is already running or stopping one that is stopped is skipped.
 */
package jp.telnodor.floatingspkeyad;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class ServiceToggler {

    void applyServiceState(Context context, OverlayButtonType button) {
        if (new OverlayPreferences(context).isKeyEnabled(button.keyType)) {
            startServiceIfNotRunning(context, button);
        } else {
            stopServiceIfRunning(context, button);
        }
    }

    void startServiceIfNotRunning(Context context, OverlayButtonType button) {
        context = context.getApplicationContext();
        if (!isServiceRunning(context, button)) {
            context.startService(new Intent(context, button.serviceClass));
        }
    }

    void stopServiceIfRunning(Context context, OverlayButtonType button) {
        context = context.getApplicationContext();
        if (isServiceRunning(context, button)) {
            context.stopService(new Intent(context, button.serviceClass));
        }
    }

    boolean isServiceRunning(Context context, OverlayButtonType button) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares the fully qualified class name against every running service that
        // ActivityManager reports, with Integer.MAX_VALUE lifting the cap on results.
        for (ActivityManager.RunningServiceInfo rsi : am.getRunningServices(Integer.MAX_VALUE)) {
            if (button.serviceClass.getName().equals(rsi.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
