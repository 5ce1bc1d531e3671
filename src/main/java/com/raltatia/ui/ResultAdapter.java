/*
 * Extends SimpleAdapter's binding for each search result row. It strikes through the price, loads
 * the image through the activity's cache as a square sized from the screen width, and shows or
 * hides the free-shipping and refund badges.
 */
package com.raltatia.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.raltatia.R;

import java.util.List;
import java.util.Map;

public class ResultAdapter extends SimpleAdapter {

	final ResultActivity owner;
	
	public ResultAdapter(ResultActivity owner, Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {		
		super(context, data, resource, from, to);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = super.getView(position, convertView, parent);		
		
		Map item = (Map)getItem(position);
		
		//获取原价，添加中间横梁
		TextView yuanjia = (TextView)v.findViewById(R.id.price);
		// setFlags replaces the paint's flags with just these two.
		yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG 
				| Paint.ANTI_ALIAS_FLAG); 		
		
		ImageView iv = (ImageView)v.findViewById(R.id.img);
		//加载图片
		owner.dataCache.display(iv, item.get("img").toString());
		//根据屏幕宽度设置图片宽高
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// The square side is 45% of the screen width, rounded up, e.g. 1080 gives 486 and 720
		// gives 324.
		double h = owner.screenWidth * 0.45;
		h = Math.ceil(h);
		lp.width = (int)h;
		lp.height = lp.width;
		iv.setLayoutParams(lp);
		
		
		// 显示包邮
		ImageView baoyou = (ImageView)v.findViewById(R.id.baoyou);
		if(baoyou != null){
			// A badge shows only when the value is the string "1"; a missing key or any other
			// value hides it, and INVISIBLE keeps its space. A layout without the badge view is
			// skipped.
			if("1".equals(item.get("freeshipping"))){
				baoyou.setVisibility(View.VISIBLE);
			}else{
				baoyou.setVisibility(View.INVISIBLE);
			}
		}
		
		// 显示返利
		ImageView integration = (ImageView)v.findViewById(R.id.integration);
		if(integration != null){
			if("1".equals(item.get("refund"))){
				integration.setVisibility(View.VISIBLE);
			}else{
				integration.setVisibility(View.INVISIBLE);
			}
		}
		
		return v;
	}
}
