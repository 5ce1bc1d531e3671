/*
 * Builds the index screen in two phases. onCreate reads the screen size and starts a loader
 * thread. When IndexHandler handles a message, it wires up the focus dots, banner gallery, bottom
 * line, tab buttons and fragment pager. The menu list and the recommendation list are fetched over
 * HTTP only while their fields are empty, and each is kept there afterwards. Tab buttons and pager
 * pages are both created per menu entry, so tab i corresponds to fragment i.
 */
package com.raltatia.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.raltatia.R;
import com.raltatia.base.AppUtils;
import com.raltatia.base.DataCache;
import com.raltatia.base.FragmentListAdapter;
import com.raltatia.base.HttpClientUtil;
import com.raltatia.base.MyGallery;
import com.raltatia.fashion.FashionFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The index page
 */
public class IndexActivity extends FragmentActivity {

	/**
	 * Receives one dot per recommendation. IndexHandler assigns it before initFocusIndicators adds
	 * views to it.
	 */
	LinearLayout focusIndicatorContainer = null;

	MyGallery bannerGallery = null;

	DataCache dataCache = new DataCache();

	/**
	 * View ids of the tab buttons. initTabs indexes this array with each menu position.
	 */
	private final int[] tabIds = new int[] {
			R.id.tv_tab_activity,
			R.id.tv_tab_groups, 
			R.id.tv_tab_friends,
			R.id.tv_tab_chat,
			R.id.tv_tab_mei
	};
	
	/**
	 * Five selected-state icons, listed in the same order as tabIds.
	 */
	final int selectedIcons[] = new int[] {
				R.drawable.fashion_icon_s,
				R.drawable.special_icon_s,
				R.drawable.recommend_icon_s,
				R.drawable.tuan_icon_s,
				R.drawable.mei_icon_s
	};
	
	/**
	 * Five normal-state icons, in the same order as selectedIcons.
	 */
	final int normalIcons[] = new int[] {
			R.drawable.fashion_icon,
			R.drawable.special_icon,
			R.drawable.recommend_icon,
			R.drawable.tuan_icon,
			R.drawable.mei_icon
	};

	RadioButton[] tabButtons;
	
	/**
	 * 滚动条中显示的图片列表
	 */
	List recommendList = new ArrayList<Map<String, Object>>();

	ImageView bottomLine;

	int currentPage;

	/**
	 * 底部条宽度
	 */
	int tabWidth;

	WindowManager windowManager;

	int screenWidth;
	int screenHeight;

	ViewPager viewPager;

	private ArrayList<FashionFragment> fragments;

	public boolean autoScroll;
	
	IndexGalleryAdapter galleryAdapter;
	
	/**
	 * Each entry pairs a display name with a category id. The list starts empty, so the first
	 * loadTopMenus call fetches it.
	 */
	private ArrayList<NameValuePair> topMenus = new ArrayList<NameValuePair>();
	
	/**
	 * 加载主菜单按钮
	 * @return List<NameValuePair>
	 */
	final ArrayList<NameValuePair> loadTopMenus() {
		
		// Fetches only while the list is empty. A failed or empty response leaves it empty, so the
		// next call tries the network again.
		if (this.topMenus == null || this.topMenus.isEmpty()) {
			String type = AppUtils.getStringRes(this, R.string.globalType);
			String menuUrl = AppUtils.getStringRes(this, R.string.menuUrl);
			// The request URL is the menuUrl resource with "&type=" and the globalType string
			// appended.
			String topMenuUrl = menuUrl + "&type=" + type;
			try {
				String responseStr = HttpClientUtil.fetch(topMenuUrl);
				JSONObject result = new JSONObject(responseStr);
				JSONArray list = result.getJSONArray("TopMenuList");
				int len = list.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = list.getJSONObject(i);
					String name = obj.getString("name");
					String cid = obj.getString("cid");
					// The name becomes the tab text in initTabs, and the cid value is passed to
					// each fragment in initViewPager.
					NameValuePair menu = new BasicNameValuePair(name, cid);
					this.topMenus.add(menu);
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return this.topMenus;
	}
	
	
	int currentTab;

	/**
	 * Uses the default Handler constructor, so it binds to the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler = new IndexHandler(this);

	final void initBottomLine() {
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);

		// Gives each of five tabs an equal share of the screen width. For example, 1080 pixels
		// gives 216, and the cast drops any fraction.
		tabWidth = (int) (screenWidth / 5.0);

		ViewGroup.LayoutParams lp = bottomLine.getLayoutParams();
		lp.width = tabWidth;
		// The indicator is 2 pixels high and one tab wide.
		lp.height = 2;
		bottomLine.setLayoutParams(lp);
	}

	final void initTabs() {
		if (this.topMenus != null && this.topMenus.size() > 0) {
			// One button slot per menu entry. tabIds supplies the view id for each position.
			this.tabButtons = new RadioButton[this.topMenus.size()];
			for (int i = 0; i < this.topMenus.size(); i++) {
				int tabId = this.tabIds[i];
				this.tabButtons[i] = (RadioButton) findViewById(tabId);
				// Skips positions whose id has no view in the current layout.
				if (this.tabButtons[i] != null) {
					this.tabButtons[i].setOnClickListener(new IndexTabClickListener(this, i));
					this.tabButtons[i].setText(this.topMenus.get(i).getName());
				}				
			}
		}
	}

	final void initViewPager() {

		viewPager = (ViewPager) findViewById(R.id.vPager);
		// The list is rebuilt on each call, with one FashionFragment per menu entry created from
		// its cid value.
		fragments = new ArrayList<FashionFragment>();
		
		if (this.topMenus != null && this.topMenus.size() > 0) {
			for (int i = 0; i < this.topMenus.size(); i++) {
				FashionFragment fragment = FashionFragment.newInstance(this.topMenus.get(i).getValue());
				fragments.add(fragment);
			}
		}

		// With no menu entries, the pager still gets an adapter over an empty list.
		viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new IndexPageChangeListener(this));
	}

	final void initGallery() { // 广告栏图片
		// The from keys and to ids are parallel: img, name and url fill gallery_image,
		// gallery_text and gallery_url in R.layout.item.
		String from[] = new String[] { "img", "name", "url" };
		
		// This is the recommendList object itself, so the adapter and the focus dots share the
		// same entries.
		List<Map<String, Object>> recommands = loadRecommendList();
		
		int to[] = new int[] { R.id.gallery_image, R.id.gallery_text, R.id.gallery_url };
		galleryAdapter = new IndexGalleryAdapter(this, this, recommands, R.layout.item, from, to);
	}

	final void initFocusIndicators() { // 图片轮播小圆点
		// Creates one 15 by 15 dot per recommendation, and each dot's id is set to its position.
		for (int i = 0; i < recommendList.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setId(i);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
			imageView.setPadding(5, 5, 5, 5);
			imageView.setImageResource(R.drawable.ic_focus);
			imageView.setBackgroundColor(getResources().getColor(R.color.trans));
			focusIndicatorContainer.addView(imageView);
		}
	}

	public List loadRecommendList() {
		// Uses the same caching rule as loadTopMenus: it fetches only while the list is empty,
		// prints errors and keeps items added before a failure.
		if (recommendList == null || recommendList.isEmpty()) {
			String type = AppUtils.getStringRes( this, R.string.globalType );
			String url = AppUtils.getStringRes(this, R.string.recomUrl);
			url = url + "&type=" + type;
			try {
				String responseStr = HttpClientUtil.fetch(url);
				JSONObject result = new JSONObject(responseStr);
				
				// Each catelist item needs img, name and url strings. A missing key throws
				// JSONException, which stops the loop but keeps the earlier items.
				JSONArray list = result.getJSONArray("catelist");
				int len = list.length();
				for (int i = 0; i < len; i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					JSONObject obj = list.getJSONObject(i);
					item.put("img", obj.getString("img"));
					item.put("name", obj.getString("name"));
					item.put("url", obj.getString("url"));
					recommendList.add(item);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return recommendList;
	}

	/**
	 * Starting values: first tab and page, unknown screen size, and auto-scroll on.
	 */
	public IndexActivity() {
		this.currentTab = 0;
		this.currentPage = 0;
		this.tabWidth = 0;
		this.windowManager = null;
		this.screenWidth = 0;
		this.screenHeight = 0;
		this.autoScroll = true;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_index);
		// The screen size read here feeds tabWidth in initBottomLine, which runs later from
		// IndexHandler.
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		// Network loading runs on its own thread, and the views that need the data are set up by
		// the handler.
		new IndexLoaderThread(this).start();
		// Logs the visit together with the referring page taken from the intent.
		AppUtils.reportLog(this, toString(), AppUtils.getPageRefer(getIntent()), "用户进入Index界面");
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
