package cn.calvarex.party.bzhyparty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网络请求时的圆形加载框，同一时间只显示一个
 */
public class DialogShow {

    private static Dialog mDialog;

    /**
     * 显示加载框，已有的先关闭；返回键可关闭，点外部不关闭
     */
    public static void showRoundProcessDialog(Context context) {
        closeDialog();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        // 透明背景，只显示转圈
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 关闭加载框，没有显示时什么也不做
     */
    public static void closeDialog() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                // 所属页面已销毁
                e.printStackTrace();
            }
            mDialog = null;
        }
    }
}
