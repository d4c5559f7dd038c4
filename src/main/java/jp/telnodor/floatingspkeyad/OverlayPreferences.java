/*
 * Wraps the app's default SharedPreferences with typed getters and setters for global flags and
 * for per-key settings, whose preference names each KeyType supplies. Every setter commits
 * synchronously. Construction and resetPreferences both store the display density and refresh the
 * static defaultKeySize from a dimension resource. Because that field is static, whichever
 * instance was built or reset most recently sets the default size for all instances.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Map;

public class OverlayPreferences {

    /**
     * Returned by getStatusBarHeight until a height has been stored.
     */
    private static int defaultStatusBarHeight = 96;

    private SharedPreferences prefs = null;

    /**
     * Shared by all instances and overwritten with the mid icon size by the constructor and
     * resetPreferences, so 120 only applies before the first instance exists.
     */
    static int defaultKeySize = 120;

    public OverlayPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        captureDisplayDensity(context);
        defaultKeySize = getIconSizeMid(context);
    }

    public boolean isFloatingEnabled() {
        return prefs.getBoolean("fsb", false);
    }

    public void setFloatingEnabled(boolean enabled) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("fsb", enabled);
        // commit writes synchronously and returns whether it succeeded; this setter and the others
        // ignore that result.
        e.commit();
    }

    public boolean isKeysVisible() {
        return prefs.getBoolean("spKeysVisible", true);
    }

    public boolean isRotationLogical() {
        return prefs.getBoolean("spIsBtnAdstToLogiDisp", true);
    }

    public void setKeysVisible(boolean visible) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("spKeysVisible", visible);
        e.commit();
    }

    public void setRotationLogical(boolean logical) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("spIsBtnAdstToLogiDisp", logical);
        e.commit();
    }

    public boolean isBootServiceEnabled() {
        return prefs.getBoolean("bootSvc", false);
    }

    public void setBootServiceEnabled(boolean enabled) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("bootSvc", enabled);
        e.commit();
    }

    public int getOutmostLineEdge() {
        return prefs.getInt("spManifOutmostLineDispEdg", 0);
    }

    public void setOutmostLineEdge(int edge) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("spManifOutmostLineDispEdg", edge);
        e.commit();
    }

    public float getDisplayDensity() {
        return prefs.getFloat("dispDns", 1.0f);
    }

    public void setStatusBarHeight(int height) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("statusBarHeight", height);
        e.commit();
    }

    public int getStatusBarHeight() {
        return prefs.getInt("statusBarHeight", defaultStatusBarHeight);
    }

    public void resetPreferences(Context context) {
        // Read before the wipe so the status bar height survives it. With no stored height, this
        // writes back the default 96, so the key always exists after a reset.
        int statusBarHeight = getStatusBarHeight();
        SharedPreferences.Editor e = prefs.edit();
        Map<String, ?> m = prefs.getAll();
        if (m.size() > 0) {
            for (String key : m.keySet()) {
                e.remove(key);
            }
            e.commit();
        }
        setStatusBarHeight(statusBarHeight);
        // The wipe removed dispDns, so density is captured again. defaultKeySize is refreshed from
        // resources as in the constructor.
        captureDisplayDensity(context);
        defaultKeySize = getIconSizeMid(context);
    }

    public boolean isKeyEnabled(KeyType key) {
        // A key counts as disabled unless it was explicitly enabled; ServiceToggler relies on this
        // to decide whether that key's service should run.
        return prefs.getBoolean(key.prefKey, false);
    }

    public void setKeyEnabled(KeyType key, boolean enabled) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key.prefKey, enabled);
        e.commit();
    }

    public int getKeyX(KeyType key) {
        // Position defaults to 0,0 when none was saved; setKeyPosition writes x and y in a single
        // commit.
        return prefs.getInt(key.prefX, 0);
    }

    public void setKeySize(KeyType key, int size) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key.prefSize, size);
        e.commit();
    }

    public int getKeyY(KeyType key) {
        return prefs.getInt(key.prefY, 0);
    }

    public void setKeyPosition(KeyType key, int x, int y) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key.prefX, x);
        e.putInt(key.prefY, y);
        e.commit();
    }

    public boolean isKeyBgWhite(KeyType key) {
        return prefs.getBoolean(key.prefBgWhite, true);
    }

    public void setKeyBgWhite(KeyType key, boolean white) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key.prefBgWhite, white);
        e.commit();
    }

    public int getKeyAlpha(KeyType key) {
        return prefs.getInt(key.prefTrans, 127);
    }

    public void setKeyAlpha(KeyType key, int alpha) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key.prefTrans, alpha);
        e.commit();
    }

    public int getKeySize(KeyType key) {
        // An unsized key falls back to the static defaultKeySize, so it follows the mid icon size
        // that the latest constructed or reset instance loaded.
        return prefs.getInt(key.prefSize, defaultKeySize);
    }

    public boolean isHideAtFullscreen(KeyType key) {
        return prefs.getBoolean(key.prefHideAtFull, true);
    }

    public void setHideAtFullscreen(KeyType key, boolean hide) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key.prefHideAtFull, hide);
        e.commit();
    }

    public boolean isKeyFixed(KeyType key) {
        return prefs.getBoolean(key.prefFixed, false);
    }

    public void setKeyFixed(KeyType key, boolean fixed) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key.prefFixed, fixed);
        e.commit();
    }

    /**
     * Reads the density from the default display's metrics and stores it under dispDns, where
     * getDisplayDensity reads it back with 1.0 as the fallback.
     */
    public void captureDisplayDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        SharedPreferences.Editor e = prefs.edit();
        e.putFloat("dispDns", dm.density);
        e.commit();
    }

    public int getIconSizeMin(Context context) {
        // getDimension returns pixels for the current density as a float, and the cast truncates
        // it; for example, 47.9 becomes 47.
        return (int) context.getResources().getDimension(R.dimen.iconsize_sb_min);
    }

    public int getIconSizeMid(Context context) {
        return (int) context.getResources().getDimension(R.dimen.iconsize_sb_mid);
    }

    public int getIconSizeMax(Context context) {
        return (int) context.getResources().getDimension(R.dimen.iconsize_sb_max);
    }
}
