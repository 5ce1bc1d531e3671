/*
 * Shows a grid of goods for one category id, fetched as JSON over HTTP. newInstance stores the id
 * in the arguments and onCreate reads it back. onCreateView then starts a GoodsLoaderThread, which
 * calls loadGoods off the main thread, stores the adapter in the shared adapter field and signals
 * handler so GoodsHandler attaches it to gridView. GoodsAdapter reads screenWidth and dataCache
 * from here.
 */
package com.raltatia.fashion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;
import com.raltatia.base.DataCache;
import com.raltatia.base.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FashionFragment extends Fragment {

	Context context;
	private View rootView;
	GridView gridView;
	DataCache dataCache = new DataCache();
	GoodsAdapter adapter;
	List goodsList = new ArrayList();
	String categoryId;

	/**
	 * Built along with the fragment, so it posts to the looper of the thread that constructs it;
	 * the loader thread relies on this to hand the adapter back.
	 */
	Handler handler = new GoodsHandler(this);
	WindowManager windowManager;
	int screenWidth;
	int screenHeight;
	/**
	 * Used as categoryId when the fragment has no arguments bundle.
	 */
	String defaultCid = "-1";

	private void setupItemClickListener() {
		gridView.setOnItemClickListener(new GoodsItemClickListener(this));
	}

	public static FashionFragment newInstance(String cid) {
		FashionFragment fragment = new FashionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		fragment.setArguments(bundle);
		return fragment;
	}

	public FashionFragment() {

	}

	/**
	 * Each map holds display-ready strings under the keys of the from array in onCreateView. A
	 * JSONException stops parsing and returns the goods parsed so far, possibly none.
	 */
	ArrayList loadGoods(int cid) {
		ArrayList list = new ArrayList();
		String type = AppUtils.getStringRes(context, R.string.globalType);
		String itemListUrl = AppUtils.getStringRes(context, R.string.shopItemListUrl);

		// For cid 12 the URL gains &type=<type>&cid=12&key= with the key left empty.
		itemListUrl += "&type=" + type + "&cid=" + cid + "&key=";

		try {
			String responseString = HttpClientUtil.doGet(itemListUrl);

			JSONObject jsonGoodsList = new JSONObject(responseString);
			JSONArray arrayGoods = jsonGoodsList.getJSONArray("goodslist");
			int len = arrayGoods.length();
			for (int i = 0; i < len; i++) {
				JSONObject goods = arrayGoods.getJSONObject(i);
				Map goodsMap = new HashMap();
				goodsMap.put("title", goods.getString("title"));
				goodsMap.put("price",
						"￥" + goods.getString("price"));
				goodsMap.put("sale", "￥" + goods.getString("sale"));
				goodsMap.put("img", goods.getString("img"));
				goodsMap.put("discount", goods.getString("discount") + "折");
				goodsMap.put("url", goods.getString("url"));
				list.add(goodsMap);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fashion, container, false);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		gridView = (GridView) rootView.findViewById(R.id.ggv);
		// from and to pair up by index, so both arrays must keep the same length and order.
		String[] from = { "img", "sale", "discount", "price", "title", "url" };
		int cid = Integer.parseInt(categoryId);
		int[] to = { R.id.ggv_img, R.id.ggv_sale, R.id.ggv_discount,
				R.id.ggv_price, R.id.ggv_title, R.id.ggv_url };
		GoodsLoaderThread thread = new GoodsLoaderThread(this, cid, from, to);
		thread.start();
		// The thread may not have set adapter yet; GoodsHandler sets it again once loading ends.
		gridView.setAdapter(adapter);
		setupItemClickListener();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity().getApplicationContext();
		Bundle bundle = getArguments();
		
		categoryId = bundle != null ? bundle.getString("cid") : defaultCid;
	}
}
