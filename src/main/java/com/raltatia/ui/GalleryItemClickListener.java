/*
 * Click handler for one gallery image: it starts a new activity with the image's target url and,
 * under PAGE_REFER, the index activity reached through the adapter as referrer.
 */
package com.raltatia.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class GalleryItemClickListener implements OnClickListener{

	final IndexGalleryAdapter owner;
	
	private final String url;
	
	GalleryItemClickListener(IndexGalleryAdapter owner,String url){
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.owner,TaobaoActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("PAGE_REFER", owner.owner.toString());
		owner.owner.startActivity(intent);		
	}

}
