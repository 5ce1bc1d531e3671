/*
 * Loads each link the page asks for in the same WebView and returns true, so the WebView treats
 * the url as handled.
 */
package com.raltatia.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PersonalWebViewClient extends WebViewClient {

	final PersonalActivity owner;
	
	PersonalWebViewClient(PersonalActivity owner){
		this.owner = owner;
	}
	//使webview跟随页面中的链接进行跳转
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
       //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
       view.loadUrl(url);
       return true;
   }
   
}
