/*
 * Switch row for the notifications key. Its shown state is the NOTIFICATIONS key flag in
 * OverlayPreferences, and onStateChanged stores the new flag. onEnabled and onDisabled pass the
 * NOTIFICATIONS type to ServiceToggler's start and stop calls, so the overlay service follows the
 * switch.
 */
package jp.telnodor.floatingspkeyad;

/**
 * 通知ボタンの切り替え項目
 */
class NotificationsToggleItem extends SwitchItem {

    final SettingsActivity activity;

    NotificationsToggleItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_notifications_wh;
    }

    @Override
    void onStateChanged(boolean isEnable) {
        new OverlayPreferences(this.activity.getApplicationContext()).setKeyEnabled(KeyType.NOTIFICATIONS, isEnable);
    }

    @Override
    int getLabelRes() {
        return R.string.notifications_button;
    }

    @Override
    boolean isActive() {
        return new OverlayPreferences(this.activity.getApplicationContext()).isKeyEnabled(KeyType.NOTIFICATIONS);
    }

    @Override
    public void onEnabled() {
        new ServiceToggler().startServiceIfNotRunning(this.activity.getApplicationContext(), OverlayButtonType.NOTIFICATIONS);
    }

    @Override
    public void onDisabled() {
        new ServiceToggler().stopServiceIfRunning(this.activity.getApplicationContext(), OverlayButtonType.NOTIFICATIONS);
    }
}
