/*
 * Shows a short toast through App.context so it can be called without an Activity. Null or empty
 * text shows nothing.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.text.TextUtils;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.app.App;

/**
 * 不需要传入Context的短提示，使用Application的Context
 */
public class ToastUtils {

    private ToastUtils() {}

    /**
     * 空文本不提示
     */
    public static void show(String text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }
}
