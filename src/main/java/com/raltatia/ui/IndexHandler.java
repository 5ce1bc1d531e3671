/*
 * Wires the index screen after loading: focus dots first, then the banner gallery with its adapter
 * and selection listener, then the bottom line, tabs and pager.
 */
package com.raltatia.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.raltatia.R;
import com.raltatia.base.MyGallery;

class IndexHandler extends Handler {
	final IndexActivity owner;

	IndexHandler(IndexActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message message) {
		// The container must be assigned before initFocusIndicators adds dots into it.
		owner.focusIndicatorContainer = (LinearLayout) owner.findViewById(R.id.ll_focus_indicator_container);
		owner.initFocusIndicators();

		owner.bannerGallery = (MyGallery) owner.findViewById(R.id.banner_gallery);
		owner.bannerGallery.setAdapter(owner.galleryAdapter);
		owner.bannerGallery.setFocusable(true);
		owner.bannerGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		owner.initBottomLine();
		owner.initTabs();
		owner.initViewPager();
	}
}
