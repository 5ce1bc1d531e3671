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
		
		int newPage = position % owner.activity.recommendList.size();
		
		//取消原来页面的焦点
		ImageView preImg = (ImageView)owner.activity.focusIndicatorContainer.findViewById(owner.activity.currentPage);
		preImg.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.ic_focus));
		
		//设置聚焦页面
		ImageView currImg = (ImageView)owner.activity.focusIndicatorContainer.findViewById(newPage);
		currImg.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.ic_focus_select));
		
		owner.activity.currentPage = newPage;
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
}
