/*
 * Hosts the app's main tabs, one per bottom-menu entry fetched as JSON. The three tab arrays are
 * index-aligned: entry i gives the tag, radio button id and activity class for tab i. getMenuItems
 * downloads the menu and caches it as name/cid pairs, and setupTabs builds one tab per cached pair
 * and labels its button. onCreate starts a HomeLoadThread and posts a log entry.
 */
package com.raltatia.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.raltatia.R;
import com.raltatia.base.AppUtils;
import com.raltatia.base.HttpClientUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends TabActivity {

    public static final String TAG = HomeActivity.class.getSimpleName();

    public static final String[] TAB_TAGS = new String[] {
            "MAIN_ACTIVITY",
            "CATEGORY_ACTIVITY",
            "SEARCH_ACTIVITY",
            "PERSONAL_ACTIVITY",
    };

    public static final int[] TAB_VIEW_IDS = new int[] {
            R.id.home_tab_main,
            R.id.home_tab_category,
            R.id.home_tab_search,
            R.id.home_tab_personal,
    };

    public static final Class[] TAB_CLASSES = new Class[] {
            IndexActivity.class,
            CategoryActivity.class,
            SearchActivity.class,
            PersonalActivity.class
    };

    private RadioGroup radioGroup;
    TabHost tabHost;

    private ArrayList menuItems = new ArrayList();

    Handler handler = new HomeHandler(this);

    /**
     * Maps a radio button id to the tag at the same index; for example home_tab_search gives
     * "SEARCH_ACTIVITY". An unknown id gives an empty string.
     */
    final String getTagById(int id) {
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            if (TAB_VIEW_IDS[i] == id) {
                return TAB_TAGS[i];
            }
        }
        return "";
    }

    final ArrayList getMenuItems() {
        // Fetches only while the list is empty. A failed or empty response is retried on the next
        // call, and a filled list is returned as it is.
        if (this.menuItems == null || this.menuItems.isEmpty()) {
            String globalType = AppUtils.getStringRes(this, R.string.globalType);
            String menuUrl = AppUtils.getStringRes(this, R.string.menuUrl);
            String url = menuUrl + "&type=" + globalType;
            try {
                String reStr = HttpClientUtil.fetch(url);
                JSONObject response = new JSONObject(reStr);
                // Each entry's name becomes the pair's name and its cid becomes the pair's value,
                // in response order.
                JSONArray bottomMenuList = response.getJSONArray("BottomMenuList");
                int amount = bottomMenuList.length();


                BasicNameValuePair pair;
                for (int i = 0; i < amount; i++) {
                    JSONObject temp = bottomMenuList.getJSONObject(i);
                    String name = temp.getString("name");
                    String cid = temp.getString("cid");
                    pair = new BasicNameValuePair(name, cid);
                    menuItems.add(pair);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return menuItems;
    }

    private void findViews() {
        radioGroup = (RadioGroup) findViewById(R.id.home_radio_button_group);
    }

    /**
     * Touches views and the tab host, so findViews must have run first and the call must happen on
     * the UI thread. getMenuItems must have filled menuItems beforehand, or no tab is added.
     */
    final void setupTabs() {
        tabHost = getTabHost();
        if (!menuItems.isEmpty()) {
            // Pair i is matched with the fixed arrays at index i, so the menu may hold at most
            // four entries, the length of those arrays.
            for (int i = 0; i < menuItems.size(); i++) {
                RadioButton button = (RadioButton) findViewById(TAB_VIEW_IDS[i]);
                if (button != null) {
                    button.setText(((NameValuePair) menuItems.get(i)).getName());
                }

                Class classType = TAB_CLASSES[i];
                Intent intent = new Intent(this, classType);
                // The tab's activity reads this back through AppUtils.getPageRefer as its referrer
                // for logging.
                intent.putExtra("PAGE_REFER", this.toString());
                String tabTag = TAB_TAGS[i];
                tabHost.addTab(tabHost.newTabSpec(tabTag)
                        .setIndicator(tabTag).setContent(intent));
            }
            tabHost.setCurrentTabByTag(TAB_TAGS[0]);
        }
        radioGroup.setOnCheckedChangeListener(new HomeCheckedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home);

        findViews();

        Thread t = new HomeLoadThread(this);
        t.start();

        AppUtils.reportLog(this, this.toString(), AppUtils.getPageRefer(getIntent()), "用户进入主界面");
    }

}
