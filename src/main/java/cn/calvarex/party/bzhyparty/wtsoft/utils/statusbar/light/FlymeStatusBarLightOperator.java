/*
 * Sets or clears the dark status bar icon bit through two fields of WindowManager.LayoutParams
 * that are looked up by name with reflection. The bit is read from the static field, merged into
 * the per-window flags field of the window's attributes, and written back. Any reflection failure,
 * including either field not existing, is caught and reported as false.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

// 魅族手机
public class FlymeStatusBarLightOperator implements StatusBarLightOperator {

    @Override
    public boolean setStatusBarLightMode(Window window, boolean isLight) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) reads a static field; the flags field is then read from this
                // window's lp instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isLight) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the field alone does not notify the window; setAttributes makes it apply
                // the edited attributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
