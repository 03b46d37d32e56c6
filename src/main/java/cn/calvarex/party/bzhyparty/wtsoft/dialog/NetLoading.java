/*
 * Keeps at most one ProgressDialog in a lazily created single instance; show replaces it, and hide
 * dismisses it and drops the reference.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 网络请求时的加载框（单例），同一时间只显示一个
 */
public class NetLoading {

    private static NetLoading instance;
    private ProgressDialog dialog;

    private NetLoading() {
    }

    public static NetLoading getInstance() {
        if (instance == null) instance = new NetLoading();
        return instance;
    }

    /**
     * 显示加载框，已有的先关闭；不可取消，需调用hide关闭
     */
    public void show(Activity activity, String message) {
        // Closes the previous dialog first, even if the new activity turns out to be finishing.
        hide();
        if (activity == null || activity.isFinishing()) return;
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            // A failed dismiss is logged, and the reference is still cleared.
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
