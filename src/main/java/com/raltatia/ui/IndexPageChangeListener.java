/*
 * Restyles the tab bar when the pager settles on a page. The previously current tab returns to
 * black text and its normal icon, while the new one gets pink text and its selected icon. The
 * underline then slides from the old tab to the new one.
 */
package com.raltatia.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;

import com.raltatia.R;

public class IndexPageChangeListener implements ViewPager.OnPageChangeListener{

	final IndexActivity owner;
	
	public IndexPageChangeListener(IndexActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// 取消之前选中Tab的状态
		int currOffset = owner.tabWidth * position;
		// Both offsets are read before currentTab is overwritten, e.g. with a tabWidth of 200,
		// moving from tab 0 to tab 2 animates from 0 to 400 pixels.
		int preOffset = owner.tabWidth * owner.currentTab;
		
		// 底部滚动条动画
		Animation an = new TranslateAnimation(preOffset, currOffset, 0, 0);
		
		//设置选中的Tab的颜色
		int normalResource = owner.normalIcons[owner.currentTab];
		RadioButton preTab = owner.tabButtons[owner.currentTab];
		preTab.setTextColor(owner.getResources().getColor(R.color.black));
		// Clears the compound drawables before setting the left icon; both icon arrays are indexed
		// by tab position.
		preTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		Drawable drawable1 = owner.getResources().getDrawable(normalResource);
		preTab.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
		
		
		int selectedResource = owner.selectedIcons[position];
		RadioButton currTab = owner.tabButtons[position];
		currTab.setTextColor(owner.getResources().getColor(R.color.pink));
		currTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		Drawable drawable2 = owner.getResources().getDrawable(selectedResource);
		currTab.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
		
		// 更新选中 Tab 下标
		owner.currentTab = position;
		
		// Keeps the underline at its end offset after the 300 ms animation.
		an.setFillAfter(true);
		an.setDuration(300);
		owner.bottomLine.startAnimation(an);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
