/*
 * Switch row for showing or hiding the floating buttons. The shown state and onStateChanged both
 * use the keys-visible flag in OverlayPreferences.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Intent;

class VisibilityToggleItem extends SwitchItem {

    final SettingsActivity activity;

    VisibilityToggleItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_eye;
    }

    @Override
    void onStateChanged(boolean isEnable) {
        new OverlayPreferences(this.activity.getApplicationContext()).setKeysVisible(isEnable);
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_visibility;
    }

    @Override
    boolean isActive() {
        return new OverlayPreferences(this.activity.getApplicationContext()).isKeysVisible();
    }

    @Override
    public void onEnabled() {
        // The intent has no extras, so it carries no on/off value itself; the new state exists
        // only in the stored flag. onDisabled sends this same action.
        this.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION"));
    }

    @Override
    public void onDisabled() {
        this.activity.sendBroadcast(new Intent("FloatingButtonReceiver.CHANGE_BUTTON_VISIVIBITY_ACTION"));
    }


}
