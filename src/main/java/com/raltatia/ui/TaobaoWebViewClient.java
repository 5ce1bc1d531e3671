/*
 * Keeps link navigation in the WebView: each requested URL is loaded into the same view, and
 * returning true tells the WebView the load has been handled.
 */
package com.raltatia.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TaobaoWebViewClient extends WebViewClient {

	final TaobaoActivity owner;

	TaobaoWebViewClient(TaobaoActivity owner) {
		this.owner = owner;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
