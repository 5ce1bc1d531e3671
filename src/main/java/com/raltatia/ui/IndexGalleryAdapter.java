/*
 * Lets SimpleAdapter bind each gallery row, then loads the item's image through the activity's
 * cache and sizes it to the full screen width at a 640:240 ratio. It also attaches a click
 * listener that opens the item's url.
 */
package com.raltatia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.raltatia.R;

import java.util.List;
import java.util.Map;

class IndexGalleryAdapter extends SimpleAdapter{

	final IndexActivity owner;
	
	public IndexGalleryAdapter(IndexActivity owner,Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertV = super.getView(position, convertView, parent);
		
		Map item = (Map)getItem(position);
		//跳转的url
		final String url = item.get("url").toString();					
		
		ImageView iv = (ImageView)convertV.findViewById(R.id.gallery_image);
		//加载图片
		owner.dataCache.display(iv, item.get("img").toString());
		//根据宽高比例设置高度
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// The multiply and divide happen in int arithmetic before widening to double, so a width
		// of 1080 gives 259200 / 640 = 405.
		double h = owner.screenWidth * 240 / 640;
		h = Math.ceil(h);
		
		lp.width = owner.screenWidth;
		lp.height = (int)h;
		iv.setLayoutParams(lp);
		
		iv.setOnClickListener(new GalleryItemClickListener(this, url));
		
		return convertV;
	}
}
