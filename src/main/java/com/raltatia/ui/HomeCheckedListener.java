/*
 * Switches the owner's tab host to the tab whose tag matches the checked radio button's id.
 */
package com.raltatia.ui;

import android.widget.RadioGroup;

class HomeCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	final HomeActivity owner;

	HomeCheckedListener(HomeActivity owner) {
		this.owner = owner;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String selectedTab = owner.getTagById(checkedId);

		// A null or empty tag means the id has no tab, so the current tab is left unchanged.
		if (selectedTab != null && selectedTab.length() != 0) {
			owner.tabHost.setCurrentTabByTag(selectedTab);
		}
	}
}
