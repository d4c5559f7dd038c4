/*
 * onCreate builds the settings list: five switches in a fixed order, then seven setting items, and
 * starts a billing setup that checks for an earlier donation. onResume redraws every switch from
 * stored state, so changes made elsewhere show on return. The Back key is not switched here
 * directly; dialogs send the user to the accessibility settings. Dialog and billing listeners
 * reach back through the package-private fields, such as the backups and billingHelper.
 */
package jp.telnodor.floatingspkeyad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import jp.telnodor.floatingspkeyad.billing.util.BillingHelper;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseFinishedListener;
import jp.telnodor.floatingspkeyad.billing.util.PurchaseUpdateListener;

/**
 * The settings screen: a switch for each key and for their visibility, then the setting items.
 */
public class SettingsActivity extends Activity {

    /**
     * Backups that the transparency and colour dialogs restore on cancel, one per KeyType.
     */
    int[] buttonAlphas = new int[KeyType.values().length];
    /**
     * One colour backup per KeyType, the same length as buttonAlphas.
     */
    boolean[] buttonColors = new boolean[KeyType.values().length];
    /**
     * Backup of the edge value while its dialog is open.
     */
    int outmostLineEdge;
    /**
     * Choice of the rotation dialog until it is confirmed.
     */
    boolean rotationLogical;
    BillingHelper billingHelper;
    /**
     * Built by the field initialisers, before onCreate runs, and given this activity.
     */
    PurchaseFinishedListener purchaseFinishedListener = new DonationClickListener(this);
    PurchaseUpdateListener purchaseListener = new DonationPurchaseListener(this);
    OverlayPanel overlayPanel;
    SwitchItem backSwitch;
    SwitchItem visibilitySwitch;
    SwitchItem homeSwitch;
    SwitchItem recentAppsSwitch;
    SwitchItem notificationsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // All five switch items must exist before switches() is called, or its array would hold
        // nulls.
        overlayPanel = new SettingsOverlayPanel(this, getApplicationContext());
        backSwitch = new BackButtonToggleItem(this);
        visibilitySwitch = new VisibilityToggleItem(this);
        homeSwitch = new HomeButtonToggleItem(this);
        recentAppsSwitch = new RecentAppsToggleItem(this);
        notificationsSwitch = new NotificationsToggleItem(this);

        LinearLayout list = findViewById(R.id.linearLayout_settings);
        // The array order sets the screen order: Back, visibility, Home, Recent apps,
        // Notifications.
        for (SwitchItem item : switches()) {
            list.addView(item.createView(this));
        }
        // Setting items follow the switches in this order; each gets this activity.
        for (MenuButtonItem item : new MenuButtonItem[]{new ButtonColorSettingItem(this), new ButtonAlphaSettingItem(this),
                new OutlineSettingItem(this), new RotationSettingItem(this), new HowToUseSettingItem(this),
                new InitializationSettingItem(this), new DonationSettingItem(this)}) {
            list.addView(item.createView(this));
        }

        // 起動時に寄付済みか確認する
        billingHelper = new BillingHelper(this);
        // The helper is kept in the field; showDonationDialog later replaces it with a new one.
        billingHelper.setup(new BillingReadyQueryListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh runs after onCreate and on every return, so the switches show state from the
        // latest resume.
        refresh();
    }

    /**
     * Shows the stored state on each switch again.
     */
    void refresh() {
        for (SwitchItem item : switches()) {
            item.refreshState();
        }
    }

    /**
     * A new array on every call, holding whatever the fields hold at that moment.
     */
    private SwitchItem[] switches() {
        return new SwitchItem[]{backSwitch, visibilitySwitch, homeSwitch, recentAppsSwitch, notificationsSwitch};
    }

    /**
     * The Back key runs as an accessibility service, which only the system settings can turn
     * on; they are offered when the service is not running yet.
     */
    void enableBackButton() {
        // When the service already runs, turning the switch on shows no dialog.
        if (!new ServiceToggler().isServiceRunning(getApplicationContext(), OverlayButtonType.BACK)) {
            showAccessibilityDialog(new AccessibilityDialogOpenListener(this));
        }
    }

    void disableBackButton() {
        if (new ServiceToggler().isServiceRunning(getApplicationContext(), OverlayButtonType.BACK)) {
            // Turning the switch off while the service runs offers the settings through a
            // different listener; if the service is stopped, nothing is shown.
            showAccessibilityDialog(new AccessibilitySettingsListener(this));
        }
    }

    /**
     * Both Back dialogs share the title, message and negative button; only the positive listener
     * differs.
     */
    private void showAccessibilityDialog(DialogInterface.OnClickListener openListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.back_button)
                .setMessage(R.string.dialog_accessibility_message)
                .setPositiveButton(R.string.dialog_positive, openListener)
                .setNegativeButton(R.string.dialog_negative, new DismissListener(this))
                .show();
    }

    void showInitializationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_item_initialization)
                .setMessage(R.string.dialog_initialization_message)
                .setPositiveButton(R.string.dialog_positive, new InitializationConfirmListener(this))
                .setNegativeButton(R.string.dialog_negative, new ResetCancelListener(this))
                .show();
    }

    void resetSettings() {
        // Runs the confirm listener directly with a null dialog, which relies on that listener
        // ignoring its dialog argument.
        new ResetConfirmListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    void showDonationDialog() {
        // A new helper replaces the startup one; its setup result goes to BillingReadyListener
        // instead of the startup query listener.
        billingHelper = new BillingHelper(this);
        billingHelper.setup(new BillingReadyListener(this));
    }
}
