package cn.calvarex.party.bzhyparty.view.dialog.confirm;

import android.content.DialogInterface;

/**
 * 确认框的回调：确定、取消按钮和关闭
 */
public interface ConfirmInterface {

    void onOkButton();

    void onCancelButton();

    void onDismiss(DialogInterface dialog);
}
