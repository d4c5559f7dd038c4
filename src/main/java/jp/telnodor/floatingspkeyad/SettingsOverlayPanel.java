/*
 * OverlayPanel subclass that forwards refresh requests to the settings activity.
 */
package jp.telnodor.floatingspkeyad;

import android.content.Context;

/**
 * SettingsActivity 向けの OverlayPanel 実装クラス
 */
class SettingsOverlayPanel extends OverlayPanel {
    final SettingsActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity SettingsActivityのインスタンス
     */
    SettingsOverlayPanel(SettingsActivity activity, Context context) {
        // The context given to OverlayPanel is passed separately from the activity.
        super(context);
        this.activity = activity;
    }

    /**
     * SettingsActivity の表示を更新する
     */
    @Override
    void refresh() {
        this.activity.refresh();
    }
}
