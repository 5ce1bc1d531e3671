/*
 * Runs the gallery and top-menu loading off the UI thread, then signals the activity's handler
 * with message 0.
 */
package com.raltatia.ui;

class IndexLoaderThread extends Thread{
	
	final IndexActivity owner;
	
	IndexLoaderThread(IndexActivity owner){
		this.owner = owner;
	}
	
	public void run(){
		// 初始化广告位
		owner.initGallery();
		//加载上面分类
		owner.loadTopMenus();
		
		owner.handler.sendEmptyMessage(0);
	}
	
}
