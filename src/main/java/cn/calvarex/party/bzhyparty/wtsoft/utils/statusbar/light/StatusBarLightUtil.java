/*
 * Applies light or dark status bar icons to an activity's or dialog's window by trying the MIUI,
 * Flyme and API 23 operators in that order, stopping at the first that reports success. Before
 * KitKat nothing is tried; false means no operator applied the change.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;

/**
 * 动态转换状态栏字体颜色
 */
public class StatusBarLightUtil {

    public static boolean setStatusBarIsLight(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: the MIUI operator declines on API 23 and above, so there the Flyme
            // reflection is tried before the platform flag.
            if (new MIUIStatusBarLightOperator().setStatusBarLightMode(activity.getWindow(), isLight)) {
                return true;
            } else if (new FlymeStatusBarLightOperator().setStatusBarLightMode(activity.getWindow(), isLight)) {
                return true;
            } else if (new AndroidMStatusBarLightOperator().setStatusBarLightMode(activity.getWindow(), isLight)) {
                return true;
            }
        }
        return false;
    }

    public static boolean setStatusBarIsLight(Dialog dialog, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (new MIUIStatusBarLightOperator().setStatusBarLightMode(dialog.getWindow(), isLight)) {
                return true;
            } else if (new FlymeStatusBarLightOperator().setStatusBarLightMode(dialog.getWindow(), isLight)) {
                return true;
            } else if (new AndroidMStatusBarLightOperator().setStatusBarLightMode(dialog.getWindow(), isLight)) {
                return true;
            }
        }
        return false;
    }
}
