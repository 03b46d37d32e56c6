/*
 * Handles sign-in for the app. onClick gates login on a stored privacy flag, checks and
 * Base64-encodes the typed credentials, then starts a LoadDataThread with the LOGIN code.
 * getDataFunction turns each request code into an HttpDataService call, and httpHandlerResultData
 * handles the replies. A successful LOGIN saves the session through App.localLogin and chains a
 * BIND_INFO request that sends the push registration ID, and its reply opens MainActivity. The
 * "user" preferences file holds the prefilled username, password and privacy flag.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.dealt.TestLayoutActivity;
import cn.calvarex.party.bzhyparty.jpush.utils.JPushUtil;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import com.gyf.barlibrary.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LoginInActivity extends BaseActivity {

    /**
     * Public so LoginInActivity_ViewBinding can assign it; it is null until ButterKnife.bind runs
     * in onCreate.
     */
    public EditText usernameEdit;

    public EditText passwordEdit;

    public TextView forgotPasswdText;


    /**
     * Request codes shared by onClick, getDataFunction and httpHandlerResultData; each branch in
     * those methods is chosen by this value.
     */
    private static final int LOGIN = 1;
    private static final int BIND_INFO = 2;
    /**
     * Trimmed input set by initializeArgs; later passed as-is to App.localLogin.
     */
    private String username;
    private String password;
    /**
     * Filled by encoded() just before the LOGIN thread starts, and read by getDataFunction on that
     * thread.
     */
    private String encodeUsername;
    private String encodePassword;
    SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Must follow setContentView so the views exist; it fills usernameEdit and passwordEdit
        // before they are prefilled below.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        shared = getSharedPreferences("user", MODE_PRIVATE);
        // Missing keys give "", so a first launch shows empty fields.
        usernameEdit.setText(shared.getString("username",""));
        passwordEdit.setText(shared.getString("password",""));

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_login:
                // Any value but "1", including an absent key, shows the dialog and stops this tap.
                // OK opens the privacy page and stores "1", so the next login tap goes on to
                // validation.
                if (!shared.getString("privacy", "").equals("1")) {
                    confirmAction("示例平台重视用户隐私并严格遵守相关法律法规的要求，请先阅读《隐私协议》后再继续使用示例平台。",
                            "确定", null, new ConfirmInterface() {
                        @Override
                        public void onOkButton() {
                            startActivity(new Intent(LoginInActivity.this, ReadPrivacyActivity.class));
                            shared.edit().putString("privacy", "1").commit();
                        }

                        @Override
                        public void onCancelButton() {
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                    return;
                }
                // A false return has already shown a toast; username and password are only set up
                // to the first empty one.
                if (!initializeArgs()) {
                    return;
                }
                encoded();
                // Closed again in httpHandlerResultData when either reply arrives.
                DialogShow.showRoundProcessDialog(this);
                new Thread(new LoadDataThread(LOGIN)).start();
                break;
            case R.id.login_forgot_password:
                Intent intent = new Intent();
                intent.setClass(LoginInActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(this, ReadPrivacyActivity.class));
                break;
            case R.id.logo:
                startActivity(new Intent(this, TestLayoutActivity.class));
                break;
        }
    }

    private void encoded() {
        // getBytes uses the platform default charset, so non-ASCII input encodes according to that
        // charset.
        this.encodeUsername = Base64.encode(username.getBytes());
        this.encodePassword = Base64.encode(password.getBytes());
    }

    private boolean initializeArgs() {
        username = usernameEdit.getText().toString().trim();
        // Input is trimmed first, so a value of only spaces counts as empty; the username is
        // checked before the password, so at most one toast shows.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, "请输入登录账号", Toast.LENGTH_SHORT).show();
            return false;
        }
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        Map<String, JSONObject> map;
        switch (what) {
            case LOGIN:
                map = HttpDataService.login(encodeUsername, encodePassword);
                break;
            case BIND_INFO:
                map = HttpDataService
                        .bindPushInfo(
                                JPushInterface.getRegistrationID(this),
                                JPushUtil.getAppKey(getApplicationContext()),
                                "e党建", "Android");
                break;
            default:
                map = super.getDataFunction(what, arg1, arg2, obj);
                break;
        }
        return map;
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject resultData) {
        // Closes the progress dialog opened in onClick, for both reply types.
        DialogShow.closeDialog();
        switch (msg.what) {
            case LOGIN:
                // optInt gives 0 when the result key is missing, so a reply without it is treated
                // as a failure and its message is toasted.
                if (resultData.optInt(HttpConstants.ReturnResult.NRES) == 1) {
                    // The session is stored before binding, so MainActivity starts with it in
                    // place.
                    App.localLogin(username, password, resultData.toString());
                    new Thread(new LoadDataThread(BIND_INFO)).start();
                } else {
                    Toast.makeText(this, resultData.optString(HttpConstants.ReturnResult.VCRES), Toast.LENGTH_SHORT).show();
                }
                break;
            case BIND_INFO:
                // The bind reply is not inspected; MainActivity opens whatever the server returns.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    private void finishLogin() {
        refreshEventBusPost();
    }

    /**
     * Posts two fresh Messages, with what set to 10004 and then 10006, to the default EventBus,
     * then closes this screen. LoginRefreshListener calls it when its dialog is dismissed.
     */
    final void refreshEventBusPost() {
        Message messageLoginView = Message.obtain();
        messageLoginView.what = 10004;
        EventBus.getDefault().post(messageLoginView);

        Message messageUser = Message.obtain();
        messageUser.what = 10006;
        EventBus.getDefault().post(messageUser);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes every activity tracked by App instead of returning to the previous screen.
        App.getInstance().finishAllActivity();
    }

    /**
     * Re-sends the tag set carried in msg.obj to JPush. It only receives messages queued by the
     * timeout branch of mTagsCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JPushInterface.setTags(getApplicationContext(), (Set<String>) msg.obj, mTagsCallback);
        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 0 is success and 6002 a timeout that is retried. Every other code is only logged.
            switch (code) {
                case 0:
                    logger.i("Set tag and alias success");
                    break;
                case 6002:
                    logger.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                    if (JPushUtil.isConnected(getApplicationContext())) {
                        // 1000 * 60 = 60000 ms. No retry is queued while offline, so tags dropped
                        // then are not resent from here.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, tags), 1000 * 60);
                    } else {
                        logger.i("No network");
                    }
                    break;
                default:
                    logger.e("Failed with errorCode = " + code);
            }
        }
    };
}
