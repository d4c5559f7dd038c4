/*
 * Static helpers that drive system UI from the overlay: opening recent apps, going to the home
 * screen and expanding the notification panel. The recent-apps and status-bar calls reach
 * non-public platform methods through reflection and print any failure instead of throwing, so a
 * missing method simply does nothing.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.lang.reflect.Method;

public class SystemUiHelper {

    public static void toggleRecentApps() {
        // Reaches the hidden status bar service through reflection
        try {
            // The statusbar binder's interface descriptor names its AIDL interface class; the
            // first nested class is taken as the Stub, whose asInterface yields a callable proxy.
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            java.lang.reflect.Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            android.os.IBinder binder = (android.os.IBinder) getServiceMethod.invoke(serviceManagerClass, "statusbar");
            String descriptor = binder.getInterfaceDescriptor();
            Class statusbar = Class.forName(descriptor);
            Class stub = statusbar.getClasses()[0];
            java.lang.reflect.Method asInterface = stub.getMethod("asInterface", android.os.IBinder.class);
            Object object = asInterface.invoke(null, new Object[] { binder });

            // On API 16 and up, preloadRecentApps is called first when present; its absence is
            // printed and the toggle still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    java.lang.reflect.Method preloadRecentApps = statusbar.getMethod("preloadRecentApps");
                    preloadRecentApps.setAccessible(true);
                    preloadRecentApps.invoke(object);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
            java.lang.reflect.Method methodToggleRecentApps = statusbar.getMethod("toggleRecentApps");
            methodToggleRecentApps.setAccessible(true);
            methodToggleRecentApps.invoke(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goHome(final Context context) {
        // A MAIN/HOME intent opens the launcher; NEW_TASK is needed when the context is not an
        // activity.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(homeIntent);
    }

    public static void expandStatusBar(final Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            java.lang.reflect.Method expand;
            Class statusbarManager = Class.forName("android.app.StatusBarManager");
            // Below API 17 the method is expand; from API 17 on it is expandNotificationsPanel.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                expand = statusbarManager.getMethod("expand");
            } else {
                expand = statusbarManager.getMethod("expandNotificationsPanel");
            }
            expand.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
