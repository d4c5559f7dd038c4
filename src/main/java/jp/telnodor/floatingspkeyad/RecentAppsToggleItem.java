/*
 * Switch row for the recent-apps key. The shown state is read from the stored RECENT_APPS key
 * flag, and onStateChanged writes it back. onEnabled and onDisabled pass the RECENT_APPS type to
 * ServiceToggler's start and stop calls, so the overlay service follows the switch.
 */
package jp.telnodor.floatingspkeyad;

class RecentAppsToggleItem extends SwitchItem{

    final SettingsActivity activity;

    RecentAppsToggleItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes(){
        return R.drawable.icon_recents_wh;
    }

    @Override
    void onStateChanged(boolean isEnable) {
        new OverlayPreferences(this.activity.getApplicationContext()).setKeyEnabled(KeyType.RECENT_APPS, isEnable);
    }

    @Override
    int getLabelRes() {
        return R.string.recent_apps_button;
    }

    @Override
    boolean isActive() {
        return new OverlayPreferences(this.activity.getApplicationContext()).isKeyEnabled(KeyType.RECENT_APPS);
    }

    @Override
    public void onEnabled() {
        new ServiceToggler().startServiceIfNotRunning(this.activity.getApplicationContext(), OverlayButtonType.RECENT_APPS);
    }

    @Override
    public void onDisabled() {
        new ServiceToggler().stopServiceIfRunning(this.activity.getApplicationContext(), OverlayButtonType.RECENT_APPS);
    }
}
