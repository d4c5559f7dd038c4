package jp.telnodor.floatingspkeyad;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class ServiceToggler {

    /**
     * Starts or stops the button's service so that it matches the stored enable flag for its key.
     */
    void applyServiceState(Context context, OverlayButtonType button) {
        if (new OverlayPreferences(context).isKeyEnabled(button.setting)) {
            startServiceIfNotRunning(context, button);
        } else {
            stopServiceIfRunning(context, button);
        }
    }

    void startServiceIfNotRunning(Context activity, OverlayButtonType button) {
        activity = activity.getApplicationContext();
        // Checking first makes repeated calls a no-op while the service is already running.
        if (!isServiceRunning(activity, button)) {
            activity.startService(new Intent(activity, button.serviceClass));
        }
    }

    void stopServiceIfRunning(Context activity, OverlayButtonType button) {
        activity = activity.getApplicationContext();
        if (isServiceRunning(activity, button)) {
            activity.stopService(new Intent(activity, button.serviceClass));
        }
    }

    boolean isServiceRunning(Context activity, OverlayButtonType button) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Matching is by class name across every running service the system reports.
        for (ActivityManager.RunningServiceInfo rsi : am.getRunningServices(Integer.MAX_VALUE)) {
            if (button.serviceClass.getName().equals(rsi.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
