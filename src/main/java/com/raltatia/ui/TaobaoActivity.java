/*
 * Loads the page named by the url extra into a WebView with JavaScript on. Two text controls share
 * one click listener: back finishes the activity, and any other click loads a fixed personal-page
 * address. Navigation stays inside the WebView through TaobaoWebViewClient.
 */
package com.raltatia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;

public class TaobaoActivity extends Activity implements View.OnClickListener {

	private TextView myTaobaoText;

	private TextView backText;

	private WebView webView;

	private void initViews() {
		myTaobaoText = (TextView) findViewById(R.id.tb_mytb);
		myTaobaoText.setOnClickListener(this);

		backText = (TextView) findViewById(R.id.tb_back);
		backText.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.tb_webview);

	}

	/**
	 * Both controls use this listener, so every id other than tb_back reaches the default branch.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tb_back:
			this.finish();
			break;
		default:
			webView.loadUrl("http://my.m.taobao.com/myTaobao.htm");
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabao);
		// initViews must run first because it assigns webView, which the next lines use.
		initViews();
		String url = getIntent().getStringExtra("url");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);// 支持javascript

		webView.setWebViewClient(new TaobaoWebViewClient(this));
		webView.loadUrl(url);

		// The same url extra that was loaded is written into the log message.
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户打开了链接:" + url);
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
