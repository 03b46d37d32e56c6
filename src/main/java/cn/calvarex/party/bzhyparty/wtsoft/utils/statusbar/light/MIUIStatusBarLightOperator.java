/*
 * Sets or clears dark status bar icons by calling a window method found by reflection, but only
 * below API 23; from 23 on it returns false at once, so StatusBarLightUtil moves on to the other
 * operators. The flag value comes from a static field of MiuiWindowManager$LayoutParams. A missing
 * class, field or method is caught and yields false.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light;

import android.os.Build;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// 小米手机 MIUI
public class MIUIStatusBarLightOperator implements StatusBarLightOperator {

    @Override
    public boolean setStatusBarLightMode(Window window, boolean isLight) {
        // 6.0 及以上不使用此方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the flag in both branches; only the first changes, the
                // flag to set dark icons and 0 to clear them.
                if (isLight) {
                    //黑色字体
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
