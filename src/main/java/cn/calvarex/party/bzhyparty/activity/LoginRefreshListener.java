/*
 * Confirm-dialog callback for a LoginInActivity. OK and cancel do nothing; only dismissal calls
 * refreshEventBusPost, which posts the refresh messages and finishes the activity.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;

import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

class LoginRefreshListener implements ConfirmInterface {
    final LoginInActivity loginActivity;

    LoginRefreshListener(LoginInActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onOkButton() {
        return;
    }

    @Override
    public void onCancelButton() {
        return;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.loginActivity.refreshEventBusPost();
    }
}
