/*
 * Opens the tapped result's url in a new activity and passes the result activity as PAGE_REFER,
 * reaching that activity through the handler's owner.
 */
package com.raltatia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.HashMap;

class ResultItemClickListener implements OnItemClickListener{

	final ResultHandler owner;
	
	ResultItemClickListener(ResultHandler owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each item must be a HashMap with string values, or the cast throws ClassCastException; a
		// missing "url" key passes null on.
		ListView listView = (ListView) parent;
		// 获得列表项绑定的数据
		@SuppressWarnings("unchecked")
		HashMap<String, String> map = (HashMap<String, String>) listView
				.getItemAtPosition(position);
		// 取出url地址
		String url = map.get("url");

		// 新建Intent，通过Intent启动新Activity
		Intent intent = new Intent(owner.owner, TaobaoActivity.class);
		intent.putExtra("url", url);
		// 设置来源页面
		intent.putExtra("PAGE_REFER",owner.owner.toString());
		owner.owner.startActivity(intent);
	}
	
}
