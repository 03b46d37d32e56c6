/*
 * Two unrelated phone helpers: one hides the soft keyboard of a given window, the other brings
 * this app's task to the foreground through its launcher intent.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 手机相关的工具方法
 */
public class PhoneUtil {

    private PhoneUtil() {}

    /**
     * 关闭软键盘
     *
     * @param token 键盘所属窗口的token
     * @return 键盘是否被关闭
     */
    public static boolean closeKeyBoard(Activity activity, IBinder token) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when the input method service is missing. Otherwise it returns the
        // framework's answer to the hide request.
        return imm != null && imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 把应用切到前台：任务还在时带回原来的界面，否则从启动页打开
     */
    public static void moveAppToFront(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launcher entry has no launch intent, and then nothing happens.
        if (intent == null) return;
        // NEW_TASK allows starting from a non-Activity context. RESET_TASK_IF_NEEDED lets a
        // launcher-style start bring an existing task forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }
}
