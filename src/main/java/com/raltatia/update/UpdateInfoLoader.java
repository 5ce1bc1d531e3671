/*
 * Fetches update details from a URL kept in a string resource and maps the JSON into an
 * UpdateInfo.
 */
package com.raltatia.update;

import android.content.Context;

import com.raltatia.base.HttpClientUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取新版本信息
 */
public class UpdateInfoLoader {

    private Context context;

    public UpdateInfoLoader(Context context){
        this.context = context;
    }
    /**
     * A missing version, description or apkurl key throws JSONException to the caller instead of
     * returning partial data.
     */
    public UpdateInfo loadUpdateInfo(int resId) throws JSONException {

        String url = context.getResources().getString(resId);
        String json = HttpClientUtil.doGet(url);
        JSONObject jsonObject = new JSONObject(json);
        UpdateInfo updateinfo = new UpdateInfo();
        updateinfo.setVersion(jsonObject.getString("version"));
        updateinfo.setDescription(jsonObject.getString("description"));
        updateinfo.setApkUrl(jsonObject.getString("apkurl"));
        return updateinfo;
    }
}
