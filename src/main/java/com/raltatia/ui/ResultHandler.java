/*
 * Takes the loader thread's message, ignoring its contents, and attaches the prepared adapter and
 * the item click listener to the result list.
 */
package com.raltatia.ui;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler{

	final ResultActivity owner;
	
	ResultHandler(ResultActivity owner){
		this.owner = owner;
	}
	
	public void handleMessage(Message msg) {

		// 填充数据
		owner.listView.setAdapter(owner.adapter);

		// listView列表点击事件
		owner.listView.setOnItemClickListener(new ResultItemClickListener(this));
	}
	
}
