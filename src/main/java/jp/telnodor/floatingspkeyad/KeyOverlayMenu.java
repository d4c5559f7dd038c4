/*
 * Builds and runs a full-screen overlay window that edits one floating key's color, size, alpha,
 * hide-at-fullscreen and fixed settings. Subclasses supply the key type, settings store, window
 * manager, context, button and ad unit id through the abstract getters. show() inflates the
 * window, seeds each control from the settings, wires listeners that write changes back, adds a
 * banner ad when floating is disabled, and plays a scale-in animation. hide() detaches those
 * listeners and plays a scale-out, whose MenuHideAnimationListener removes the window and resets
 * menuShown. hide() reads overlayView, so it needs a prior show() and must not run after the hide
 * animation has finished.
 */
package jp.telnodor.floatingspkeyad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * ボタンの設定が出来るオーバーレイメニュー
 */
@SuppressLint("NewApi")
public abstract class KeyOverlayMenu {
	/**
	 * Root of the overlay window; set in setupViews and nulled by MenuHideAnimationListener, so it
	 * is non-null only from show() until the hide animation ends.
	 */
	ViewGroup overlayView;
	/**
	 * Created only when floating is disabled in settings; destroyed and nulled by
	 * MenuHideAnimationListener.
	 */
	AdView adView;
	/**
	 * Set to true when show() builds the window and back to false by MenuHideAnimationListener once
	 * it is removed. It guards show() against building a second window while one is open or closing.
	 */
	boolean menuShown = false;
	/**
	 * Length in milliseconds of the scale animations in show() and hide().
	 */
	private final int animationDuration = 200;
	
	public KeyOverlayMenu(){
	}

	/**
	 * メニュー内のViewを構築
	 * @param c コンテキスト
	 */
	private void setupViews(Context c){
		LayoutInflater inflater = LayoutInflater.from(c.getApplicationContext());
		WindowManager manager = getWindowManager();

		/*オーバーレイウインドウ設定*/
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
				PixelFormat.TRANSLUCENT);
		// Window animations are turned off, so only the layout animations started in show() and
		// hide() are seen.
		params.windowAnimations = 0;
		// Inflating with a non-null root attaches the layout to the new FrameLayout and returns
		// that FrameLayout, so it becomes the window root.
		overlayView = (ViewGroup)inflater.inflate(R.layout.overlay_menu, new FrameLayout(c.getApplicationContext()) );
		// Starts invisible; show() makes it visible just before starting the scale-in animation.
		overlayView.setVisibility(View.INVISIBLE);
		// Each setupViews call adds one window, which MenuHideAnimationListener later removes; the
		// menuShown check in show() keeps this to one window at a time.
		manager.addView(overlayView, params);

		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			/*API14未満ではフルスクリーン時の設定UIを除外*/
			TextView tv_atfull=overlayView.findViewById(R.id.textView_hide_at_fullscreen);
			CheckBox cb_atfull=overlayView.findViewById(R.id.checkBox_hide_at_fullscreen);
			LinearLayout ll=overlayView.findViewById(R.id.linearLayout_border);
			tv_atfull.setVisibility(View.GONE);
			cb_atfull.setVisibility(View.GONE);
			ll.setVisibility(View.GONE);
		}

		// 背景クリックでメニューを閉じるリスナをセット
		FrameLayout bg= overlayView.findViewById(R.id.overlay_background);
		// Every listener below gets this menu and reaches the settings and key type through the
		// abstract getters; hide() detaches them all again.
		bg.setOnClickListener(new OverlayBackgroundClickListener(this));

		/*色の設定*/
		RadioGroup rg_color=overlayView.findViewById(R.id.radioGroup_color);
		// The group is checked before its listener is attached, so the initial check() neither
		// writes settings nor redraws the button.
		if(getSettings().isKeyBgWhite(getKeyType())) {
			rg_color.check(R.id.radio_wh);
		}else{
			rg_color.check(R.id.radio_bk);
		}
		rg_color.setOnCheckedChangeListener(new ColorCheckedChangeListener(this));

		/*サイズの設定*/
		SeekBar sb_size=overlayView.findViewById(R.id.seekBar_size);
		// The dimensions are in pixels and truncated by the int cast.
		int minSize=(int)getContext().getResources().getDimension(R.dimen.iconsize_sb_min);
		int maxSize=(int)c.getResources().getDimension(R.dimen.iconsize_sb_max);
		// The bar holds an offset from the minimum size: progress 0 is minSize and the max is
		// maxSize - minSize. Example: min 32 and max 96 give a range 0..64, and a stored size of
		// 48 sets progress 16; SizeSeekBarListener adds minSize back.
		sb_size.setMax(maxSize-minSize);
		sb_size.setProgress(getSettings().getKeySize(getKeyType())-minSize);
		sb_size.setOnSeekBarChangeListener(new SizeSeekBarListener(this));

		/*透明度の設定*/
		SeekBar sb_alpha=overlayView.findViewById(R.id.seekBar_alpha);
		// Alpha progress is the stored value itself, set before the listener so seeding does not
		// write it back.
		sb_alpha.setProgress(getSettings().getKeyAlpha(getKeyType()));
		sb_alpha.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

		/*フルスクリーン時に非表示の設定*/
		CheckBox cb_atfull=overlayView.findViewById(R.id.checkBox_hide_at_fullscreen);
		// The null check covers a layout without this checkbox; below API 14 the box is still
		// found and wired here, only hidden.
		if(cb_atfull!=null){
			cb_atfull.setChecked(getSettings().isHideAtFullscreen(getKeyType()));
			cb_atfull.setOnCheckedChangeListener(new HideAtFullscreenCheckListener(this));
		}

		/*画面端に固定の設定*/
		CheckBox cb_fixed=overlayView.findViewById(R.id.checkBox_fixed);
		// A click listener, unlike a change listener, fires only on user clicks, so setChecked
		// above and later code calls do not write the setting.
		cb_fixed.setChecked(getSettings().isKeyFixed(getKeyType()));
		cb_fixed.setOnClickListener(new FixedCheckClickListener(this));
		
		/*詳細設定*/
		Button bt_settings=overlayView.findViewById(R.id.button_goSettings);
		// SettingsClickListener closes this menu and then opens the settings screen.
		bt_settings.setOnClickListener(new SettingsClickListener(this));
	}

	/**
	 * Hooks a subclass fills in; the listeners in this file reach settings, key type and window
	 * manager only through these.
	 */
	abstract KeyType getKeyType();

	abstract OverlayPreferences getSettings();

	abstract WindowManager getWindowManager();

	abstract Context getContext();

	abstract String getAdUnitId();

	/**
	 * メニューを表示
	 * @param c コンテキスト
	 * @param baseCenter ルートレイアウトを基準とした、中心の座標。拡大・縮小アニメーションの軸になる。
	 */
	public void show(Context c, Point baseCenter){
		// menuShown stays true from here until MenuHideAnimationListener finishes, so repeat calls
		// while the menu is open or closing do nothing.
		if(!menuShown){
			setupViews(c);
			menuShown = true;

			//広告セットアップ
			if(!getSettings().isFloatingEnabled()){
				// MenuHideAnimationListener uses the same isFloatingEnabled() test to decide
				// whether there is an ad to remove.
				adView = new AdView(c.getApplicationContext());
				adView.setAdUnitId(getAdUnitId());
				adView.setAdSize(AdSize.LARGE_BANNER);
				adView.setOnClickListener(new AdClickListener(this));
				LinearLayout.LayoutParams adparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				adparams.gravity=Gravity.CENTER|Gravity.BOTTOM;
				// The ad sits centered at the bottom of overlay_menu with a 10 px top margin,
				// since layout margins are in pixels.
				adparams.setMargins(0, 10, 0	, 0);
				ViewGroup m=overlayView.findViewById(R.id.overlay_menu);
				m.addView(adView,adparams);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				adView.resume();
			}
			
			// アニメーションセットアップ
			final ScaleAnimation scaleAnim = new ScaleAnimation(
					0F, 1F, 0F, 1F, baseCenter.x, baseCenter.y);
			// The scale grows from 0 to 1 around baseCenter as an absolute pivot, while the
			// translate starts offset by baseCenter and ends at 0. Example: baseCenter (100, 300)
			// starts the children shifted 100 right and 300 down.
			scaleAnim.setDuration(animationDuration);
			TranslateAnimation translateAnim = new TranslateAnimation(
					baseCenter.x, 0, baseCenter.y, 0);
			AnimationSet set = new AnimationSet(false);
			set.addAnimation(scaleAnim);
			set.addAnimation(translateAnim);
			set.setInterpolator(new AccelerateDecelerateInterpolator());
			// Fill-after keeps the final full-size frame applied once the animation ends.
			set.setFillAfter(true);
			// The controller animates each child of overlayView rather than the root, with its
			// default per-child delay of half the animation length.
			LayoutAnimationController controller = new LayoutAnimationController(set);

			overlayView.setVisibility(View.VISIBLE);
			// MenuShowAnimationListener clears both the controller and itself when the animation
			// ends.
			overlayView.setLayoutAnimationListener(null);
			overlayView.setLayoutAnimation(controller);
			overlayView.setLayoutAnimationListener(new MenuShowAnimationListener(this));
			overlayView.startLayoutAnimation();
		}
	}

	/**
	 * メニューを非表示にする
	 * @param baseCenter ルートレイアウトを基準とした、中心の座標。拡大・縮小アニメーションの軸になる。
	 */
	public void hide(Point baseCenter){

		// 背景
		FrameLayout bg = overlayView.findViewById(R.id.overlay_background);
		// Every listener that show() attached is detached first, so controls touched during the
		// closing animation write nothing and a background tap cannot start a second close.
		bg.setOnClickListener(null);

		RadioGroup rg_color=overlayView.findViewById(R.id.radioGroup_color);
		rg_color.setOnCheckedChangeListener(null);

		SeekBar sb_size = overlayView.findViewById(R.id.seekBar_size);
		sb_size.setOnSeekBarChangeListener(null);

		SeekBar sb_alpha = overlayView.findViewById(R.id.seekBar_alpha);
		sb_alpha.setOnSeekBarChangeListener(null);

		CheckBox cb_atfull = overlayView.findViewById(R.id.checkBox_hide_at_fullscreen);
		cb_atfull.setOnCheckedChangeListener(null);

		CheckBox cb_fixed = overlayView.findViewById(R.id.checkBox_fixed);
		cb_fixed.setOnClickListener(null);

		Button bt_gosettings = overlayView.findViewById(R.id.button_goSettings);
		bt_gosettings.setOnClickListener(null);
		
		// Scales from 1 to 0 around baseCenter with no translate, so the menu shrinks toward that
		// point.
		ScaleAnimation scaleAnim = new ScaleAnimation(
				1F, 0F, 1F, 0F, baseCenter.x, baseCenter.y);
		scaleAnim.setDuration(animationDuration);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scaleAnim);
		set.setInterpolator(new AccelerateDecelerateInterpolator());
		set.setFillAfter(true);
		LayoutAnimationController controller = new LayoutAnimationController(set);

		overlayView.setLayoutAnimation(controller);
		// When this animation ends, MenuHideAnimationListener hides and removes the window,
		// destroys any ad and clears menuShown so show() can run again.
		overlayView.setLayoutAnimationListener(new MenuHideAnimationListener(this));
		overlayView.startLayoutAnimation();
	}
	
    /**
     * Called by the background, ad and settings-button listeners; each subclass decides how to
     * close, as BackKeyOverlayMenu does through its service.
     */
    abstract void requestClose();
    /**
     * The floating button whose appearance, size and root view the seek bar listeners update.
     */
    abstract FloatingButton getButton();
}
