/*
 * Static helpers for push setup: isConnected checks whether a network connection is up, and
 * getAppKey reads the JPush app key from the application meta-data in the manifest.
 */
package cn.calvarex.party.bzhyparty.jpush.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * 极光推送相关的工具方法
 */
public class JPushUtil {

    private static final String KEY_APP_KEY = "JPUSH_APPKEY";

    private JPushUtil() {
    }

    /**
     * @return 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return Manifest中meta-data JPUSH_APPKEY的值，没有配置时为null
     */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            return metaData == null ? null : metaData.getString(KEY_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
