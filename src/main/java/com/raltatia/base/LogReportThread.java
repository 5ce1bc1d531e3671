/*
 * Gathers device and app details and posts them, with a page referrer, page name and message, to
 * the log URL from string resources, away from the calling thread. Where a lookup throws, that
 * value stays an empty string. Network failures are only printed, so a report can be lost without
 * notice.
 */
package com.raltatia.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.raltatia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;

class LogReportThread extends Thread {

    private final Context appContext;
    private final String referrer;
    private final String appName;
    private final String data;

    LogReportThread(Context context, String referrer, String appName, String data) {
        appContext = context;
        this.referrer = referrer;
        this.appName = appName;
        this.data = data;
    }

    @Override
    public void run() {
        String globalType = AppUtils.getStringRes(appContext, R.string.globalType);
        String logUrl = AppUtils.getStringRes(appContext, R.string.logUrl);
        String deviceId = "";
        String phoneNo = "";
        String osName = "";
        String appVer = "";
        // Empty string when the channel meta-data entry is missing.
        String channel = AppUtils.getChannelName(appContext);
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Both calls need the phone-state permission, and either value can be null. Without
            // it the SecurityException is caught, the value stays "" and the entry is still posted.
            try {
                deviceId = tm.getDeviceId();
                phoneNo = tm.getLine1Number();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        try {
            // If the package lookup fails, appVer stays empty and the description still ends with
            // the version label.
            appVer = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Build.VERSION.SDK is the API level as a string, so all four parts join into one text
        // value, which is sent as o.
        osName = "手机型号: " + Build.MODEL + ", 系统版本: " + Build.VERSION.RELEASE + ", sdk版本: " + Build.VERSION.SDK + ", 当前app版本:" + appVer;
        try {
            // The short keys are the field names the log endpoint receives: t type, i device id,
            // pn phone number, o device description, c channel, r referrer, n page name, d
            // message.
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("t", globalType));
            params.add(new BasicNameValuePair("i", deviceId));
            params.add(new BasicNameValuePair("pn", phoneNo));
            params.add(new BasicNameValuePair("o", osName));
            params.add(new BasicNameValuePair("c", channel));
            params.add(new BasicNameValuePair("r", referrer));
            params.add(new BasicNameValuePair("n", appName));
            params.add(new BasicNameValuePair("d", data));
            HttpClientUtil.post(logUrl, params);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
