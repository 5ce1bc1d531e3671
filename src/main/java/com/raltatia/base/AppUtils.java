/*
 * Static helpers that read manifest meta-data and string resources, read the page referrer extra
 * from an Intent, and start a LogReportThread to post a log entry. Each lookup falls back to an
 * empty string instead of throwing.
 */
package com.raltatia.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getChannelName(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getStringRes(Context context, int resId) {
        if (context == null)
            return "";
        else
            return context.getResources().getString(resId);
    }

    /**
     * Every exception is swallowed, including the one thrown when the app has no meta-data bundle.
     * Both that case and a missing key give an empty string, and values that are not strings come
     * back through toString.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = app.metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getPageRefer(Intent intent) {
        String pageRefer = "";
        if (intent != null) {
            pageRefer = (String) intent.getCharSequenceExtra("PAGE_REFER");
        }
        return pageRefer != null ? pageRefer : "";
    }

    public static void reportLog(Context context, String pageName, String pageRefer, String data) {
        // pageRefer and pageName swap places here to match the thread's (referrer, appName) order;
        // a null context sends nothing.
        if (context != null)
            new LogReportThread(context, pageRefer, pageName, data).start();
    }

}
