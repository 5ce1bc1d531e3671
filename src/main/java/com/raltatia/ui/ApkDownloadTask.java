/*
 * Downloads an update package on a worker thread, reporting progress into the owner's progress
 * dialog, then installs it and logs the success. Any exception from the download, the install or
 * the logging lands in the catch. The catch closes the dialog, shows a short toast on the UI
 * thread and sends the user home.
 */
package com.raltatia.ui;

import android.widget.Toast;

import com.raltatia.update.UpdateDownloader;
import com.raltatia.base.AppUtils;

import java.io.File;

class ApkDownloadTask implements Runnable{
	
	final LoadActivity owner;
	
	private String url = null;
	
	private String filePath = null;
	
	public ApkDownloadTask(LoadActivity owner,String url,String filePath){
		this.owner = owner;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		File file;
		try {
			file = UpdateDownloader.downloadFile(url,filePath,owner.progressDialog);
			owner.progressDialog.dismiss();
			owner.installApk(file);
			
			// 记录日志
			AppUtils.reportLog(owner, owner.toString(), AppUtils.getPageRefer(owner.getIntent()), "用户成功更新版本");
			
		} catch (Exception e) {
			e.printStackTrace();
			owner.progressDialog.dismiss();
			// 在主线程中显示提示
			owner.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(owner,"更新失败",Toast.LENGTH_SHORT).show();
				}
			});
			owner.goHome();
		}
		
	}
	
}
