/*
 * Uses the platform light-status-bar flag, available from API 23, to give the status bar dark
 * icons when isLight is true; on older releases it changes nothing and returns false.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

// Android 6.0
public class AndroidMStatusBarLightOperator implements StatusBarLightOperator {

    @Override
    public boolean setStatusBarLightMode(Window window, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setSystemUiVisibility replaces the whole flag set, so either branch also clears
                // any other system UI flags on the decor view.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            return true;
        }
        return false;
    }
}
