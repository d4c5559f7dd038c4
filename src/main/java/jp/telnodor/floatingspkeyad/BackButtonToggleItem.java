/*
 * Switch row for the back button. Its shown state is whether the BACK overlay service is running,
 * and switching it on or off is handed to the activity's enableBackButton and disableBackButton.
 */
package jp.telnodor.floatingspkeyad;

class BackButtonToggleItem extends SwitchItem {
    final SettingsActivity activity;

    BackButtonToggleItem(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_back_wh;
    }

    @Override
    void onStateChanged(boolean isEnable) {

    }

    @Override
    int getLabelRes() {
        return R.string.back_button;
    }

    @Override
    boolean isActive() {
        // Unlike the home, recent-apps and notification rows, the state comes from the service,
        // not from a stored key flag.
        return new ServiceToggler().isServiceRunning(this.activity.getApplicationContext(), OverlayButtonType.BACK);
    }

    @Override
    public void onEnabled() {
        this.activity.enableBackButton();
    }

    @Override
    public void onDisabled() {
        this.activity.disableBackButton();
    }
}
