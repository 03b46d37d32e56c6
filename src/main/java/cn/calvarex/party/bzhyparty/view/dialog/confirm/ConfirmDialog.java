package cn.calvarex.party.bzhyparty.view.dialog.confirm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.calvarex.party.bzhyparty.R;

/**
 * 确认框（与BaseActivity.confirmAction同一布局finish_dialog），可在Activity之外调用
 */
public class ConfirmDialog {

    /**
     * ok或cancel为空时隐藏该按钮；confirmWord为空时保留布局里的提示；confirmInterface可为null
     */
    public static void confirmAction(Activity activity, String confirmWord, String ok, String cancel, final ConfirmInterface confirmInterface) {
        final AlertDialog confirmDialog = new AlertDialog.Builder(activity, R.style.dialog_round).create();
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmInterface != null) {
                    confirmInterface.onDismiss(dialog);
                }
            }
        });
        confirmDialog.setCancelable(true);

        // show之后再设置布局，否则会被AlertDialog自己的布局替换
        confirmDialog.show();

        confirmDialog.setContentView(R.layout.finish_dialog);
        TextView confirmTextView = (TextView) confirmDialog.findViewById(R.id.confirm_message);
        TextView cancelButton = (TextView) confirmDialog.findViewById(R.id.cancel_bady);
        TextView okButton = (TextView) confirmDialog.findViewById(R.id.ok_bady);

        if (!TextUtils.isEmpty(confirmWord)) {
            confirmTextView.setText(confirmWord);
        }

        if (!TextUtils.isEmpty(ok)) {
            okButton.setText(ok);
        } else {
            okButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancel)) {
            cancelButton.setText(cancel);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmInterface != null)
                    confirmInterface.onCancelButton();
                confirmDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmInterface != null)
                    confirmInterface.onOkButton();
                confirmDialog.dismiss();
            }
        });
    }
}
