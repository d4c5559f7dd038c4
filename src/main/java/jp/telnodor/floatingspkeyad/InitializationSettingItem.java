/*
 * Menu row that asks the settings activity to show its initialization dialog.
 */
package jp.telnodor.floatingspkeyad;

class InitializationSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    InitializationSettingItem(SettingsActivity activity) {

        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_bin;
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_initialization;
    }

    @Override
    void onButtonClick() {
        // 設定の初期化ダイアログ表示
        if (!this.activity.isFinishing()) {
            this.activity.showInitializationDialog();
        }
    }
}
