/*
 * Opens TaobaoActivity for the tapped goods, passing its url and the current activity's string
 * form as PAGE_REFER.
 */
package com.raltatia.fashion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.raltatia.ui.TaobaoActivity;

import java.util.HashMap;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final FashionFragment fragment;

	GoodsItemClickListener(FashionFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		GridView gridView = (GridView) adapterView;
		// The cast holds because loadGoods builds each item as a HashMap with a url key.
		String url = ((HashMap) gridView.getItemAtPosition(position)).get(
				"url").toString();
		Intent intent = new Intent(fragment.getActivity(),
				TaobaoActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("PAGE_REFER", this.fragment.getActivity().toString());
		this.fragment.startActivity(intent);
	}
}
