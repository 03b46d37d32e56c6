/*
 * Reads the app's own version code and name from the package manager and falls back to 0 or an
 * empty string when the package info cannot be read.
 */
package cn.calvarex.party.bzhyparty.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class Utils {

    private Utils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup becomes null here, and both getters below turn that null into their
            // fallback value.
            return null;
        }
    }

    /**
     * @return versionCode，取不到时为0
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @return versionName，取不到时为""
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
