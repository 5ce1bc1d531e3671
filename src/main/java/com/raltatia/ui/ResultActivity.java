/*
 * Shows the goods that the backend returns for a search keyword or for a category id, both read
 * from the starting Intent. onCreate reads the extras and settles the cid field and the keyword.
 * It then sets the title and starts a ResultLoaderThread with the keyword, the sort value "0" and
 * the column-to-view mapping. queryRecords blocks on the network while it builds the query from
 * cid and the keyword. It turns each entry of the JSON "goodslist" array into one map of display
 * strings.
 */
package com.raltatia.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;
import com.raltatia.base.DataCache;
import com.raltatia.base.HttpClientUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表：搜索关键字（key）或分类（cid、catename）的结果
 */
public class ResultActivity extends Activity {

	DataCache dataCache = new DataCache();

	int screenWidth;

	ListView listView;

	ResultAdapter adapter;

	Handler handler = new ResultHandler(this);

	/**
	 * Category id from the Intent. onCreate turns a missing id into "", so the query carries an
	 * empty cid= instead of the text "null".
	 */
	private String cid;

	/**
	 * 查询商品列表
	 */
	final List<Map<String, String>> queryRecords(String keyword, String sortType) {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		String type = AppUtils.getStringRes(this, R.string.globalType);
		String url = AppUtils.getStringRes(this, R.string.shopItemListUrl);
		try {
			// Only the keyword is URL-encoded, and cid and sortType are appended as they are. For
			// key "外套", cid "" and sort "0", the tail reads &cid=&key=%E5%A4%96%E5%A5%97&sort=0.
			url += "&type=" + type + "&cid=" + cid + "&key=" + URLEncoder.encode(keyword, "UTF-8") + "&sort=" + sortType;
			String responseStr = HttpClientUtil.fetch(url);
			// An empty or non-JSON body, or a body without "goodslist", throws JSONException here.
			JSONArray list = new JSONObject(responseStr).getJSONArray("goodslist");
			for (int i = 0; i < list.length(); i++) {
				JSONObject goods = list.getJSONObject(i);
				Map<String, String> record = new HashMap<String, String>();
				record.put("title", goods.getString("title"));
				record.put("price", "￥" + goods.getString("price"));
				record.put("sale", "￥" + goods.getString("sale"));
				record.put("img", goods.getString("img"));
				record.put("discount", goods.getString("discount") + "折");
				record.put("url", goods.getString("url"));
				record.put("freeshipping", goods.getString("freeshipping"));
				record.put("refund", goods.getString("refund"));
				records.add(record);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_result);
		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		listView = (ListView) findViewById(R.id.result_list);
		findViewById(R.id.result_back).setOnClickListener(new ResultFinishClickListener(this));

		String keyword = getIntent().getStringExtra("key");
		String catename = getIntent().getStringExtra("catename");
		cid = getIntent().getStringExtra("cid");
		// cid is set before the loader starts, because queryRecords reads it from the field and
		// not from a parameter.
		if (cid == null) {
			cid = "";
		}
		// keyword must not be null, because URLEncoder.encode throws NullPointerException on null.
		if (keyword == null) {
			keyword = "";
		}
		// 标题显示分类名或搜索关键字
		((TextView) findViewById(R.id.result_title)).setText(catename != null ? catename : keyword);

		// from and to pair by index, so "title" goes to R.id.title and "discount" goes to
		// R.id.discount. Both arrays must keep the same length and order.
		String[] from = { "title", "sale", "price", "discount" };
		int[] to = { R.id.title, R.id.sale, R.id.price, R.id.discount };
		new ResultLoaderThread(this, keyword, "0", from, to).start();
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户打开了Result页面");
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
