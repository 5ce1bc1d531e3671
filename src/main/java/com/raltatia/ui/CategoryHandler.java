package com.raltatia.ui;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {
	final CategoryActivity owner;

	CategoryHandler(CategoryActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		owner.buildGroupData();
		owner.listAdapter.setData(owner.categories);
		owner.listView.setAdapter(owner.listAdapter);
		owner.listView.expandGroup(0);
		owner.setupListView();
	}
}
