/*
 * Sets up the search page: the back image and the search text button each get their own click
 * listener, an options menu is inflated from R.menu.search, and the visit is logged with the
 * referring page.
 */
package com.raltatia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;

/**
 * 搜索页面
 * 
 * @ClassName: SearchActivity
 */
public class SearchActivity extends Activity {

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);

		ImageView imgBack = (ImageView) findViewById(R.id.back);
		imgBack.setOnClickListener(new SearchHomeClickListener(this));

		TextView button = (TextView) findViewById(R.id.search_button);
		button.setOnClickListener(new SearchSubmitClickListener(this));
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户打开Search页面");
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.search, menu);

		// Returning true lets the inflated menu be displayed.
		return true;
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
