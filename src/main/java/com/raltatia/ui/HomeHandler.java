/*
 * Builds the owner's tabs whenever any message arrives, ignoring the message's contents.
 */
package com.raltatia.ui;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	final HomeActivity owner;

	HomeHandler(HomeActivity owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		owner.setupTabs();
	}
}
