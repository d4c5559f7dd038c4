/*
 * On each toggle change, tells the item the new state, runs its fade animation, then calls
 * onEnabled or onDisabled to match.
 */
package jp.telnodor.floatingspkeyad;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SwitchItem item;
	SwitchCheckedListener(SwitchItem i) {
		item = i;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		item.onStateChanged(isChecked);
		// onStateChanged runs first because animateState compares against isActive(), which a
		// subclass may derive from that state.
		item.animateState(isChecked);
		if(isChecked){
			item.onEnabled();
		}else{
			item.onDisabled();
		}
	}
}
