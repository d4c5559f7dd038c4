/*
 * Menu row that opens the help screen, HowToUseActivity, through the settings activity.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;
import android.content.Intent;

class HowToUseSettingItem extends MenuButtonItem {

    final SettingsActivity activity;

    HowToUseSettingItem(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_question;
    }

    @Override
    int getLabelRes() {
        return R.string.setting_item_how_to_use;
    }

    @Override
    void onButtonClick() {
        // ヘルプ画面の表示
        Context context = this.activity.getApplicationContext();
        Intent intent = new Intent(context, HowToUseActivity.class);
        // With CLEAR_TOP, a help screen already in the task is brought forward and the activities
        // above it are closed, instead of another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }
}
