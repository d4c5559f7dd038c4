/*
 * Base for a menu entry built from the button_normal layout: a subclass gives the icon, label and
 * click action, and createView() wires them into a fresh view on each call.
 */
package jp.telnodor.floatingspkeyad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ボタンメニューの項目
 */
@SuppressLint("NewApi")
public abstract class MenuButtonItem {
	float dimmedAlpha = 0.3f;
	float normalAlpha = 1.0f;
	long animationDuration = 200;
	
	abstract int getIconRes();
	abstract int getLabelRes();
	abstract void onButtonClick();

	/**
	 * UIを構築する
	 * @param c コンテキスト
	 * @return UI
	 */
	public LinearLayout createView(Context c){
		LinearLayout parent = new LinearLayout(c);
		LayoutInflater inflater=LayoutInflater.from(c);
		// Inflating with a root attaches the layout to the new LinearLayout and returns it, so the
		// returned view is that wrapper and the lookups below search inside it.
		LinearLayout button = (LinearLayout)inflater.inflate(R.layout.button_normal, parent);
		ImageView icon = button.findViewById(R.id.imageView_icon_button);
		icon.setImageResource(getIconRes());
		TextView text = button.findViewById(R.id.textView_button);
		text.setText(getLabelRes());
		Button b = button.findViewById(R.id.button);
		// Each createView call makes a new view and listener, and the item keeps no reference to
		// the view.
		b.setOnClickListener(new MenuButtonClickListener(this));
		return button;
	}
	
}
