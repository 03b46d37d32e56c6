/*
 * Converts dp to pixels and reports the screen height, both from the context's display metrics.
 */
package cn.calvarex.party.bzhyparty.utils.display;

import android.content.Context;

/**
 * 尺寸换算和屏幕信息
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25, stored as 3.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
