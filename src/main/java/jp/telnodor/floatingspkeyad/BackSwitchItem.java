/*
 * A switch item for the how-to-use screen that shows the back icon and label, always reports
 * active, and ignores every state change.
 */
package jp.telnodor.floatingspkeyad;

class BackSwitchItem extends SwitchItem {

	final HowToUseActivity activity;

	BackSwitchItem(HowToUseActivity a){
		activity = a;
	}

	@Override
	public void onEnabled() {}

	@Override
	public void onDisabled() {}

	@Override
	int getIconRes() {
		return R.drawable.icon_back_wh;
	}

	@Override
	void onStateChanged(boolean newState) {}

	@Override
	int getLabelRes() {
		return R.string.back_button;
	}

	@Override
	boolean isActive() {
		return true;
	}

}
