/*
 * Menu row that opens the donation dialog through the settings activity.
 */
package jp.telnodor.floatingspkeyad;

class DonationSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    DonationSettingItem(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_donation;
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_donation;
    }

    @Override
    void onButtonClick() {
        // 寄付ダイアログを表示
        if (!this.activity.isFinishing()) {
            this.activity.showDonationDialog();
        }
    }
}
