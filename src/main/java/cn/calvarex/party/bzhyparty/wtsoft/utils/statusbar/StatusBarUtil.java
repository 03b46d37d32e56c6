/*
 * Status bar helpers: a light status bar delegated to StatusBarLightUtil, and a translucent status
 * bar flag on KitKat and later.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light.StatusBarLightUtil;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    private StatusBarUtil() {}

    /**
     * 设置浅色状态栏（深色字体）
     *
     * @return 是否设置成功；失败时调用方应使用深色主题，保证白色状态栏字体可见
     */
    public static boolean setStatusBarIsLight(Activity activity) {
        return StatusBarLightUtil.setStatusBarIsLight(activity, true);
    }

    /**
     * 设置状态栏半透明（4.4及以上）
     */
    public static void setTranslucentStatusBar(Activity activity) {
        // Before KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
