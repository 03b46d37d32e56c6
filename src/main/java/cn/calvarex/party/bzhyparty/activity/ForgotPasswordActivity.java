/*
 * Drives the forgot-password screen. onClick uses initializeArgs to copy and check the form input,
 * then starts a background request for either an SMS code or the password reset. getDataFunction
 * passes the fields that initializeArgs filled to the matching HttpDataService call, so they must
 * be set before the thread starts. httpHandlerResultData then reacts to the server's result code.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.device.DeviceUtils;
import cn.calvarex.party.bzhyparty.utils.time.TimeCountButtonUtil;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;

import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * These codes pick both the request in getDataFunction and the reply branch in
     * httpHandlerResultData.
     */
    private static final int GET_SMS=0;
    private static final int SUBMIT=1;

    public TextView titleText;

    public ImageButton topLeftImage;
    //手机号
    public EditText telNumEdit;
    //用户名
    public EditText userNameEdit;
    //新密码
    public EditText passwordEdit;
    //密码确认
    public EditText passwordConfirmEdit;
    //验证码
    public EditText identifyEdit;

    private String telNum;
    private String username;
    private String password;
    private String passwordConfirm;
    private String identify;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        ButterKnife.bind(this);
        // Read once here and sent with each SMS code request.
        deviceId = DeviceUtils.getDeviceIMEI(this);

        // titleText and topLeftImage are usable only because ButterKnife.bind ran on the line
        // above.
        titleText.setText("忘记密码");
        titleText.setVisibility(View.VISIBLE);
        topLeftImage.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the binding's debouncing listeners for the back button, the get-code button and
     * the submit button. A request starts only when initializeArgs returns true.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.forgot_password_get_identify) {
            if (initializeArgs(GET_SMS)) {
                new Thread(new LoadDataThread(GET_SMS)).start();
            }
        } else if (id == R.id.forgot_password_submit) {
            if (initializeArgs(SUBMIT)) {
                new Thread(new LoadDataThread(SUBMIT)).start();
            }
        } else if (id == R.id.topbar_left_img) {
            finish();
        }
    }

    /**
     * For SUBMIT, the checks run in order: password, confirmation, match, then verification code.
     * The first failure shows a toast and returns false. Values are trimmed first, so " abc" and
     * "abc " match.
     */
    private boolean initializeArgs(int whatFunction){
        switch (whatFunction){
            case SUBMIT:
                password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
                    return false;
                }
                passwordConfirm = passwordConfirmEdit.getText().toString().trim();
                if (TextUtils.isEmpty(passwordConfirm)) {
                    Toast.makeText(this,"请确认密码",Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (!TextUtils.equals(password, passwordConfirm)){
                    Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    return false;
                }
                identify = identifyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(identify)) {
                    Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return false;
                }
                // 提交时同样需要读取手机号
            case GET_SMS:
                // Reached by both codes, so either request carries the current phone number. The
                // break leads to the final return true.
                telNum = telNumEdit.getText().toString().trim();
                break;
            // Any other code returns true without reading any field.
            default:
                return true;

        }
        return true;
    }
    @Override
    protected Map<String, JSONObject> getDataFunction(int whatFunction, int arg1, int arg2, Object obj){
        switch (whatFunction){
            case GET_SMS:
                return HttpDataService.sendSMSNew(telNum, deviceId);
            case SUBMIT:
                return HttpDataService.forgotPswNew(telNum, password, identify);
            default:
                return super.getDataFunction(whatFunction, arg1, arg2, obj);
        }
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject returnObj){
        // Runs for every reply before the branch, so each reply closes any open progress dialog.
        DialogShow.closeDialog();
        switch (msg.what){
            case GET_SMS:
                if (1!=returnObj.optInt(HttpConstants.ReturnResult.NRES)){
                    Toast.makeText(this,returnObj.optString(HttpConstants.ReturnResult.VCRES),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The TimeCountButtonUtil is started on the get-code button with 60 and 1000 only
                // after a reply with code 1; on failure the button is left as it is.
                new TimeCountButtonUtil(this, 60, 1000, (Button) findViewById(R.id.forgot_password_get_identify)).start();
                break;
            case SUBMIT:
                // The server's message is shown whatever the outcome, but the screen closes only
                // when the result code is 1.
                Toast.makeText(this,returnObj.optString(HttpConstants.ReturnResult.VCRES),Toast.LENGTH_SHORT).show();
                if (1==returnObj.optInt(HttpConstants.ReturnResult.NRES)){
                    finish();
                }
                break;
        }
    }
}
