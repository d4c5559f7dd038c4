/*
 * Fills FloatingButton's hooks for the Back key. A tap asks the service for the global Back action
 * and a long press opens the menu. Context, preferences, window manager, display size and key type
 * are read from the service on every call.
 */
package jp.telnodor.floatingspkeyad;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Floating back button whose context, window manager, preferences and display size all come from
 * the accessibility service.
 */
class BackButtonView extends FloatingButton {
    /**
     * バックボタンアクセシビリティのインスタンス
     */
    final BackButtonAccessibilityService service;

    /**
     * コンストラクタ
     *
     * @param service アクセシビリティサービスインスタンス
     */
    BackButtonView(BackButtonAccessibilityService service, Context context) {
        // super(context) runs before service is assigned, but the getters below still work: they
        // call static members through the reference, so they do not need the instance.
        super(context);
        this.service = service;
    }

    /**
     * タップ時の処理を記述：バックボタンのタップ処理を行う
     */
    @Override
    void onClicked() {
        // Unlike the getters, this is an instance call, so it needs the connected service.
        this.service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_back_bk;
    }

    @Override
    int getInactiveIconRes() {
        return R.drawable.icon_back_wh;
    }

    @Override
    Context getContext() {
        return this.service.getContext();
    }

    @Override
    OverlayPreferences getSettings() {
        return this.service.getSettings();
    }

    @Override
    WindowManager getWindowManager(){
        return this.service.getWindowManager();
    }

    @Override
    Point getDisplaySize() {return this.service.getDisplaySize();}

    @Override
    KeyType getButtonType() {
        return this.service.keyType;
    }

    /**
     * Reads the position through service.button, which refers to this key once onServiceConnected
     * has stored it.
     */
    @Override
    void onLongPressed() {
        // Opens the menu at a copy of the button's current window position.
        this.service.showMenu(new Point(this.service.button.windowParams.x, this.service.button.windowParams.y));
    }
}
