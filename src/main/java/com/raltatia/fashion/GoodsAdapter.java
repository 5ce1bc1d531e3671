/*
 * Binds each goods map to an item cell through SimpleAdapter, then styles the cell: it strikes
 * through the original price, loads the image through the fragment's cache and makes the image
 * square.
 */
package com.raltatia.fashion;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.raltatia.R;

import java.util.List;
import java.util.Map;

class GoodsAdapter extends SimpleAdapter {
	final FashionFragment fragment;

	public GoodsAdapter(FashionFragment fragment,
			Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.fragment = fragment;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		Map map = (Map) getItem(position);
		TextView originPrice = (TextView) v.findViewById(R.id.ggv_price);
		// setFlags replaces the paint's flags, so only anti-aliasing and strike-through remain.
		originPrice.getPaint().setFlags(
				Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		ImageView imageView = (ImageView) v.findViewById(R.id.ggv_img);
		fragment.dataCache.display(imageView, map.get("img").toString());

		LayoutParams params = imageView.getLayoutParams();
		// The side is 45% of the screen width rounded up, e.g. 1080 px gives 486.
		params.height = params.width = (int) Math
				.ceil(fragment.screenWidth * 0.45);
		imageView.setLayoutParams(params);

		return v;
	}
}
