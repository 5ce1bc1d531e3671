/*
 * Switches the pager to the tab's fixed position, so a registered page change listener can restyle
 * the tabs.
 */
package com.raltatia.ui;

import android.view.View;
import android.view.View.OnClickListener;

public class IndexTabClickListener implements OnClickListener {

	final IndexActivity owner;
	
	private int position = 0;
	
	public IndexTabClickListener(IndexActivity owner,int position){
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.viewPager.setCurrentItem(position);
	}
	
}
