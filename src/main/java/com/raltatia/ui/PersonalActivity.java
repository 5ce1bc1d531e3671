/*
 * Opens a fixed personal-page address in a WebView with JavaScript on, attaches its own
 * WebViewClient and logs the visit with the referring page.
 */
package com.raltatia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;

/**
 * 打开淘宝个人主页
 * 
 * @ClassName: PersonalActivity
 */
public class PersonalActivity extends Activity {

	WebView webView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal);

		webView = (WebView) findViewById(R.id.my_webview);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 支持javascript

		// The client receives this activity as its owner.
		webView.setWebViewClient(new PersonalWebViewClient(this));
		webView.loadUrl("http://my.m.taobao.com/myTaobao.htm");
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户打开了Personal页面");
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
