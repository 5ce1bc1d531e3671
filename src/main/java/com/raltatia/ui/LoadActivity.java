/*
 * Runs the splash screen: it shows the installed version name and a loading animation, prepares a
 * download progress dialog and starts a delay thread. checkUpdate compares the server version with
 * the installed one; on a match or any failure it goes home, and otherwise it reports that an
 * update is needed. showUpdateDialog offers the upgrade, installApk hands a package file to the
 * system installer, and goHome logs the move, opens HomeActivity and finishes this activity.
 */
package com.raltatia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltatia.R;
import com.raltatia.update.UpdateInfo;
import com.raltatia.update.UpdateInfoLoader;
import com.raltatia.base.AppUtils;
import com.raltatia.base.BaseActivity;

import java.io.File;

/**
 * The Application-Loading
 */
public class LoadActivity extends BaseActivity {
	/**
	 * A horizontal download progress dialog, configured in onCreate but not shown there.
	 */
	ProgressDialog progressDialog;
	/**
	 * Set by checkUpdate. showUpdateDialog reads it, so a successful checkUpdate must come first.
	 */
	UpdateInfo versionInfo;
	String versionName;
	private ImageView loadingImage = null;
	private TextView versionText;

	/**
	 * 安装APK
	 * 
	 * @param inputApk
	 */
	void installApk(File inputApk) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type lets the system route the intent to its
		// package installer.
		intent.setDataAndType(Uri.fromFile(inputApk), "application/vnd.android.package-archive");
		// Finishing before starting the installer removes the splash from the back stack. finish
		// only schedules destruction, so startActivity still runs.
		finish();
		startActivity(intent);
	}

	/**
	 * 从服务器上获取检查更新信息并进行检查
	 * 
	 * @param currentVersion
	 * @return 是否需要更新
	 */
	boolean checkUpdate(String currentVersion) {
		UpdateInfoLoader infoLoader = new UpdateInfoLoader(this);
		try {
			versionInfo = infoLoader.loadUpdateInfo(R.string.serverUrl);
			String version = versionInfo.getVersion();

			// Only an exact string match counts as current. For example, "1.0" against "1.0.0"
			// differs and returns true.
			if (version.equals(currentVersion)) {
				Log.i("Security", "当前版本：" + currentVersion);
				Log.i("Security", "最新版本：" + version);
				goHome();
				return false;
			} else {
				Log.i("Security", "需要更新");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 在主线程中显示提示
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(LoadActivity.this, "获取更新信息异常，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			});
			goHome();
			return false;
		}
	}

	/**
	 * 弹出更新程序对话框
	 */
	final void showUpdateDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setTitle("升级提醒");
		// The message is the description and the APK URL separated by a space.
		dialog.setMessage(versionInfo.getDescription() + " " + versionInfo.getApkUrl());
		// The dialog can't be dismissed with back, so the user must pick one of the two buttons.
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new UpgradeConfirmListener(this));
		dialog.setNegativeButton("取消", new UpgradeCancelListener(this));
		dialog.create().show();
	}

	/**
	 * 获取当前应用版本号
	 * 
	 * @return String
	 */
	private String getVersionName() {
		// This fallback text stays if the package lookup fails.
		String versionName = "版本号未知";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 调转至HomeActivity
	 */
	final void goHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("PAGE_REFER", this.toString());
		AppUtils.reportLog(this, this.toString(), AppUtils.getPageRefer(getIntent()), "用户从Load页面跳转至Home页面");
		startActivity(intent);
		finish();
	}

	/**
	 * 初始化界面控件
	 */
	protected void initViews() {
		loadingImage = (ImageView) findViewById(R.id.splash_loading_item);
	}

	/**
	 * 启动SplashActivity时的动画
	 */
	protected void startSplashAnimation() {
		Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.splash_loading);
		loadAnim.setAnimationListener(new SplashAnimationListener(this));
		loadingImage.setAnimation(loadAnim);
	}

	/**
	 * 设置当前Activity的初始配置
	 * 
	 * @param savedInstanceState
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_load);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		versionText = (TextView) findViewById(R.id.tv_splash_version);
		versionName = getVersionName();
		versionText.setText("版本号  " + versionName);

		initViews();
		startSplashAnimation();
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载...");

		// Starts only after the views, animation and progress dialog are prepared.
		new LoadDelayThread(this).start();
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户打开应用进入splash界面");
	}

	protected void onPause() {
		super.onPause();
		com.a.a.g.a(this);
	}

	protected void onResume() {
		super.onResume();
		com.a.a.g.b(this);
	}
}
