/*
 * Common contract for status bar icon strategies; true means applied.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils.statusbar.light;

import android.view.Window;

public interface StatusBarLightOperator {
    boolean setStatusBarLightMode(Window window, boolean isLight);
}
