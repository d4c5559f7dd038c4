/*
 * Base for an on/off row built from the button_switch layout: createView() sets the icon, label
 * and toggle from isActive(), then wires SwitchCheckedListener. Toggle changes run animateState(),
 * which fades the icon and background between 0.5 and 1.0 alpha. refreshToggle() and
 * refreshState() resync the toggle or the fade with isActive(). createView() must run before the
 * other methods, since they all read view.
 */
package jp.telnodor.floatingspkeyad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * スイッチの項目
 */
@SuppressLint("NewApi")
public abstract class SwitchItem {
	float dimmedAlpha = 0.5f;
	float fullAlpha = 1.0f;
	long duration = 200;
	/**
	 * Set by createView() and null until then.
	 */
	LinearLayout view;
	
	/**
	 * Records which faded state was last drawn, apart from isActive(), so animateState can tell
	 * whether a fade is needed.
	 */
	private boolean active=true;

	abstract void onEnabled();
	abstract void onDisabled();
	abstract int getIconRes();
	abstract int getLabelRes();
	abstract boolean isActive();
	abstract void onStateChanged(boolean newState);

	/**
	 * UIを構築する
	 * @param context コンテキスト
	 */
	public LinearLayout createView(Context context) {
		LinearLayout parent = new LinearLayout(context);
		LayoutInflater inflater=LayoutInflater.from(context);
		view = (LinearLayout)inflater.inflate(R.layout.button_switch, parent);
		ImageView icon=view.findViewById(R.id.imageView_icon_switch);
		icon.setImageResource(getIconRes());
		TextView text=view.findViewById(R.id.textView_switch);
		text.setText(getLabelRes());
		ToggleButton toggle = view.findViewById(R.id.toggleButton_switch);
		// setChecked runs before the listener is attached, so building the view fires neither
		// onStateChanged nor an animation.
		toggle.setChecked(isActive());
		toggle.setOnCheckedChangeListener(new SwitchCheckedListener(this));
		return view;
	}
	
	/**
	 * ON/OFF状態の表示を切り替える
	 * @param current 切り替え後の状態
	 */
	final void animateState(boolean current){
		// Fades in when turning on while isActive() or the last drawn state says off, and fades
		// out in the mirror case. Example: current true with isActive() and active both true
		// matches neither branch, so nothing animates.
		if((current&&!isActive())||(current&&!active)){
			AlphaAnimation aa = new AlphaAnimation(dimmedAlpha, fullAlpha);
			aa.setDuration(duration);
			aa.setFillAfter(true);
			aa.setAnimationListener(new SwitchFadeInListener(this));
			ImageView img=view.findViewById(R.id.imageView_icon_switch);
			// The same animation object runs on the icon and the background so they fade together.
			img.startAnimation(aa);
			ImageView bg=view.findViewById(R.id.imageView_bg_switch);
			bg.startAnimation(aa);
			active=true;
		}else if((!current&&isActive())||(!current&&active)){
			AlphaAnimation aa = new AlphaAnimation(fullAlpha, dimmedAlpha);
			aa.setDuration(duration);
			aa.setFillAfter(true);
			aa.setAnimationListener(new SwitchFadeOutListener(this));
			ImageView img=view.findViewById(R.id.imageView_icon_switch);
			img.startAnimation(aa);
			ImageView bg=view.findViewById(R.id.imageView_bg_switch);
			bg.startAnimation(aa);
			active=false;
		}
	}

	/**
	 * ON/OFF状態のみを切り替える
	 */
	public void refreshToggle(){
		ToggleButton toggle=view.findViewById(R.id.toggleButton_switch);
		// setChecked fires SwitchCheckedListener only when the state changes, and then also
		// animates and calls onEnabled or onDisabled.
		toggle.setChecked(isActive());
	}

	/**
	 * 表示を現在のON/OFF状態に合わせる
	 */
	public void refreshState(){
		// Runs only the fade; the toggle itself is left untouched.
		animateState(isActive());
	}

}
