/*
 * Applies loaded category data on the handler's thread: it fills the groups, attaches the adapter,
 * opens the first group and binds click handling.
 */
package com.raltatia.ui;

import android.os.Handler;
import android.os.Message;

class CategoryHandler extends Handler {
	final CategoryActivity owner;

	CategoryHandler(CategoryActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		owner.fillGroups();
		owner.adapter.setGroups(owner.groups);
		owner.listView.setAdapter(owner.adapter);
		// Assumes fillGroups produced at least one group.
		owner.listView.expandGroup(0);
		owner.bindClickListener();
	}
}
