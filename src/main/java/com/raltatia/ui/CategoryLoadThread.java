/*
 * Loads categories off the calling thread, then sends an empty message so the owner's handler
 * updates the list.
 */
package com.raltatia.ui;

/**
 * 后台加载分类数据，完成后通知界面
 */
class CategoryLoadThread extends Thread {
	final CategoryActivity owner;

	CategoryLoadThread(CategoryActivity owner) {
		this.owner = owner;
	}

	public void run() {
		owner.loadCategories();
		owner.handler.sendEmptyMessage(0);
	}
}
