/*
 * Lets the user change their password. onClick either closes the screen or starts a background
 * request, but only after initializeArgs has validated the three inputs and stored them in fields.
 * getDataFunction reads those stored fields to call HttpDataService.modiPsw. httpHandlerResultData
 * shows the server's message and closes the screen only on success.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity{
    /**
     * Public so the view binding can assign them; they are bound in onCreate.
     */
    public ImageButton topLeftImage;
    public TextView titleText;
    public EditText passwordEdit;
    public EditText newPasswordEdit;
    public EditText newPasswordConfirmEdit;
    /**
     * Trimmed input copied in by initializeArgs; the background request reads these fields rather
     * than the edit fields.
     */
    private String password;
    private String newPassword;
    private String newPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        ButterKnife.bind(this);
        this.titleText.setText("密码安全");
        this.titleText.setVisibility(View.VISIBLE);
        this.topLeftImage.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_img:
                finish();
                break;
            case R.id.change_password_change:
                if (initializeArgs()) {
                    new Thread(new LoadDataThread()).start();
                }
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: old password empty, new
     * password empty, confirmation empty, confirmation mismatch, then new equal to old. For
     * example, old "abc", new "abc " and confirm "abc" pass the mismatch check after trimming but
     * fail the last check.
     */
    private boolean initializeArgs() {
        this.password = this.passwordEdit.getText().toString().trim();
        this.newPassword = this.newPasswordEdit.getText().toString().trim();
        this.newPasswordConfirm = this.newPasswordConfirmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.password)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(this.newPassword)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(this.newPasswordConfirm)) {
            Toast.makeText(this, "请确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TextUtils.equals(this.newPassword, this.newPasswordConfirm)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.equals(this.password, this.newPassword)) {
            ToastUtils.show("修改的密码与原密码相同");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int dataId, int pageIndex, int pageSize, Object data) {
        // Ignores dataId and the paging arguments, since this screen sends only one kind of
        // request.
        return HttpDataService.modiPsw(this.password, this.newPassword);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject response) {
        Toast.makeText(this, response.optString(HttpConstants.ReturnResult.VCRES), Toast.LENGTH_SHORT).show();
        // NRES equal to 1 marks success. On any other value the message is shown and the form
        // stays open for another attempt.
        if (1 == response.optInt(HttpConstants.ReturnResult.NRES)) {
            finish();
        }
    }
}
