/*
 * Handles the upgrade confirmation. With external storage mounted, it prepares the update folder,
 * shows the progress dialog and starts the download task on a new thread. Otherwise it tells the
 * user storage is unavailable and goes home. Both branches report a log entry.
 */
package com.raltatia.ui;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.raltatia.R;
import com.raltatia.base.AppUtils;

import java.io.File;

//确认下载apk
class UpgradeConfirmListener implements DialogInterface.OnClickListener {

	final LoadActivity owner;
	
	UpgradeConfirmListener(LoadActivity owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int i) {
		String status = Environment.getExternalStorageState();
		
		//判断SD卡是否存在,不存在则不升级
		if (status.equals(Environment.MEDIA_MOUNTED)){
			//创建升级文件夹
			File dir = new File(Environment.getExternalStorageDirectory(), "/SampleShop/update");
			if(!dir.exists()){
				dir.mkdirs();
			}
			
			String globalType = AppUtils.getStringRes(owner.getApplicationContext(), R.string.globalType);
			
			//设定下载文件路径
			String filePath = Environment.getExternalStorageDirectory()+"/SampleShop/update/com.sample" + globalType + ".apk";
			ApkDownloadTask task = new ApkDownloadTask(owner, owner.versionInfo.getApkUrl(),filePath);
			
			//显示下载进度
			owner.progressDialog.show();
			new Thread(task).start();
			
			// 记录日志
			AppUtils.reportLog(owner, owner.toString(), AppUtils.getPageRefer(owner.getIntent()), "用户进行升级下载操作");
		}else{
			Toast.makeText(owner,"SD卡不可用，请插入SD卡",Toast.LENGTH_SHORT).show();
			owner.goHome();
			// 记录日志
			AppUtils.reportLog(owner, owner.toString(), AppUtils.getPageRefer(owner.getIntent()), "用户进行升级失败，SD卡不可用");
		}
	}
}
