/*
 * A switch item for the how-to-use screen with the sample label and icon resource 0, always
 * active, and with no action on state changes.
 */
package jp.telnodor.floatingspkeyad;

class SampleSwitchItem extends SwitchItem {
	
	final HowToUseActivity activity;

	SampleSwitchItem(HowToUseActivity a){
		activity = a;
	}

	@Override
	public void onEnabled() {}

	@Override
	public void onDisabled() {}

	@Override
	int getIconRes() {
		return 0;
	}

	@Override
	void onStateChanged(boolean newState) {}

	@Override
	int getLabelRes() {
		return R.string.how_to_use_button_sample;
	}

	@Override
	boolean isActive() {
		return true;
	}

}
