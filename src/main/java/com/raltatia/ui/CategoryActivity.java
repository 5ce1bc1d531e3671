/*
 * Shows product categories in an expandable list. loadCategories fetches JSON and fills parallel
 * name arrays plus a flat list of child id/name maps. fillGroups turns the arrays into
 * CategoryGroup entries in the adapter's own list, and getIdByName maps a child's name back to its
 * id. onCreate sets up the list and adapter, starts a CategoryLoadThread and posts a log entry;
 * that thread, the CategoryHandler and the child-click listener all receive the activity itself.
 */
package com.raltatia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ExpandableListView;

import com.raltatia.R;
import com.raltatia.base.AppUtils;
import com.raltatia.base.CategoryGroup;
import com.raltatia.base.CategoryListAdapter;
import com.raltatia.base.HttpClientUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends Activity {

    ExpandableListView listView;
    CategoryListAdapter adapter;
    List groups;
    public String[] groupNames;
    public String[][] childNames;
    /**
     * Each map holds "id" and "name" strings. Entries are appended on every load, not replaced.
     */
    public List items = new ArrayList();

    Handler handler = new CategoryHandler(this);

    /**
     * Scans items in load order and returns the id of the first matching entry, or a fixed
     * placeholder string when items is null or nothing matches.
     */
    final String getIdByName(final String name) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((Map) items.get(i)).get("name") == name) {
                    return (String) ((Map) items.get(i)).get("id");
                }
            }
        }
        return "无数据";
    }

    final void bindClickListener() {
        listView.setOnChildClickListener(new CategoryChildClickListener(this));
    }

    /**
     * Needs groupNames and childNames as a completed loadCategories leaves them, with one child
     * array per group. Groups are appended to the adapter's live list, so a second call adds
     * duplicates.
     */
    final void fillGroups() {
        groups = adapter.getGroups();
        for (int i = 0; i < groupNames.length; i++) {
            CategoryGroup group = new CategoryGroup();
            group.title = groupNames[i];
            Log.v("groups", groupNames[i]);
            for (int j = 0; j < childNames[i].length; j++) {
                group.children.add(childNames[i][j]);
            }
            groups.add(group);
        }
    }

    final void loadCategories() {
        String globalType = AppUtils.getStringRes(this, R.string.globalType);
        String cateUrl = AppUtils.getStringRes(this, R.string.cateUrl);
        String url = cateUrl + "&type=" + globalType;
        // Any failure ends parsing at that point. Whatever was filled so far stays, so later
        // groupNames slots can still be null.
        try {
            String reStr = HttpClientUtil.fetch(url);
            JSONObject result = new JSONObject(reStr);
            // parent is an array of objects with an int id and a name, and sub maps each parent
            // id, written as a string, to that parent's array of children. So a parent with id 7
            // reads its children from sub["7"].
            JSONArray list = result.getJSONArray("parent");
            // Sub-categories are keyed by the parent category id
            JSONObject child = result.getJSONObject("sub");
            int l = list.length();
            groupNames = new String[l];
            childNames = new String[l][];
            for (int i = 0; i < l; i++) {
                JSONObject object = list.getJSONObject(i);
                groupNames[i] = object.getString("name");
                JSONArray chList = child.getJSONArray(Integer.toString(object.getInt("id")));
                int ll = chList.length();
                childNames[i] = new String[ll];
                for (int j = 0; j < ll; j++) {
                    JSONObject obj = chList.getJSONObject(j);
                    childNames[i][j] = obj.getString("name");
                    Map item = new HashMap();
                    item.put("id", Integer.toString(obj.getInt("id")));
                    item.put("name", obj.getString("name"));
                    items.add(item);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        listView = (ExpandableListView) findViewById(R.id.expandablelistview);
        listView.setGroupIndicator(null);
        // 48 is the child indent in pixels, so children get 48 + 38 = 86 pixels of left padding.
        adapter = new CategoryListAdapter(this, 48);

        Thread t = new CategoryLoadThread(this);
        t.start();

        // The page name is this activity's toString. The referrer is the PAGE_REFER extra, which
        // HomeActivity sets to its own toString.
        AppUtils.reportLog(this, this.toString(), AppUtils.getPageRefer(getIntent()), "用户打开了Category页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.a.a.g.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.a.a.g.b(this);
    }

}
