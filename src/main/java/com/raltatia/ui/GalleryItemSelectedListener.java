/*
 * Keeps the focus dots under the gallery in step with the selected item by swapping the dot
 * drawables and recording the new page on the index activity.
 */
package com.raltatia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;

import com.raltatia.R;

class GalleryItemSelectedListener implements OnItemSelectedListener {

	final IndexHandler owner;
	
	GalleryItemSelectedListener(IndexHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		
		// The position wraps by the number of recommendations, e.g. position 7 with 3 items gives
		// page 1, and dot views are found by ids equal to page indexes.
		int newPage = position % owner.owner.recommendList.size();
		
		//取消原来页面的焦点
		ImageView preImg = (ImageView)owner.owner.focusIndicatorContainer.findViewById(owner.owner.currentPage);
		preImg.setImageDrawable(owner.owner.getResources().getDrawable(R.drawable.ic_focus));
		
		//设置聚焦页面
		ImageView currImg = (ImageView)owner.owner.focusIndicatorContainer.findViewById(newPage);
		currImg.setImageDrawable(owner.owner.getResources().getDrawable(R.drawable.ic_focus_select));
		
		// This is stored last so the next selection clears this dot.
		owner.owner.currentPage = newPage;
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
