/*
 * Waits three seconds off the UI thread, then runs the version check and, only if it finds an
 * update, posts the update dialog to the UI thread. An interrupt skips the check.
 */
package com.raltatia.ui;

class LoadDelayThread extends Thread{
	
	final LoadActivity owner;
	
	LoadDelayThread(LoadActivity owner){
		this.owner = owner;
	}
	
	public void run(){
		try {
			sleep(3000);
			// 版本检测
			if(owner.checkUpdate(owner.versionName)){
				// 在主线程中显示对话框
				owner.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						owner.showUpdateDialog();
					}
				});
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		
	}
	
}
