/*
 * Fetches menu items in the background, then signals the owner's handler to build the tabs.
 */
package com.raltatia.ui;

/**
 * 后台加载首页数据，完成后通知界面
 */
class HomeLoadThread extends Thread {
	final HomeActivity owner;

	HomeLoadThread(HomeActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.getMenuItems();
		owner.handler.sendEmptyMessage(0);
	}
}
