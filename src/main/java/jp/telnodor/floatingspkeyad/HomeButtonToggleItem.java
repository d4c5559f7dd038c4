/*
 * Switch row for the home key. The shown state is the stored HOME key flag, and onStateChanged
 * writes that flag. onEnabled and onDisabled pass the HOME type to ServiceToggler's start and stop
 * calls. Unlike the back row, the shown state comes from preferences rather than from the running
 * service.
 */
package jp.telnodor.floatingspkeyad;

class HomeButtonToggleItem extends SwitchItem {
    final SettingsActivity activity;

    HomeButtonToggleItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_home_wh;
    }

    @Override
    void onStateChanged(boolean isEnable) {
        new OverlayPreferences(this.activity.getApplicationContext()).setKeyEnabled(KeyType.HOME, isEnable);
    }

    @Override
    int getLabelRes() {
        return R.string.home_button;
    }

    @Override
    boolean isActive() {
        return new OverlayPreferences(this.activity.getApplicationContext()).isKeyEnabled(KeyType.HOME);
    }

    @Override
    public void onEnabled() {
        new ServiceToggler().startServiceIfNotRunning(this.activity.getApplicationContext(), OverlayButtonType.HOME);
    }

    @Override
    public void onDisabled() {
        new ServiceToggler().stopServiceIfRunning(this.activity.getApplicationContext(), OverlayButtonType.HOME);
    }
}
