package cn.calvarex.party.bzhyparty.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ForgotPasswordActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.fragment.base.BaseFragment;
import cn.calvarex.party.bzhyparty.jpush.utils.JPushUtil;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmDialog;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    private static final int LOGIN = 1;
    private static final int BIND_INFO = 2;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public TextView forgotPasswdText;
    View statusBarHeight;
    Unbinder unbinder;
    private MainActivity activity;
    private String username;
    private String password;
    private String encodeUsername;
    private String encodePassword;
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Set<String> tags = (Set<String>) msg.obj;
            JPushInterface.setTags(activity.getApplicationContext(), tags, mTagsCallback);
        }
    };
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    logger.i(logs);
                    break;
                case 6002://设置超时
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    logger.i(logs);
                    // 延迟 60 秒后重新设置标签
                    if (JPushUtil.isConnected(activity.getApplicationContext())) {
                        mHandler.sendMessageDelayed(
                                mHandler.obtainMessage(0, tags), 1000 * 60);
                    } else {
                        logs = "No network";
                        logger.i(logs);
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    logger.e(logs);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login, container, false);
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar(statusBarHeight);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();
        SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        usernameEdit.setText(sp.getString("username", ""));
        passwordEdit.setText(sp.getString("password", ""));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forgot_password:
                Intent i = new Intent();
                i.setClass(activity, ForgotPasswordActivity.class);
                startActivity(i);
                break;

            case R.id.login_login:
                if (initializeArgs()) {
                    encoded();
                    DialogShow.showRoundProcessDialog(activity);
                    new Thread(new BaseFragment.LoadDataThread(LOGIN)).start();
                }
                break;
        }
    }

    /**
     * 编码参数
     */
    private void encoded() {
        encodeUsername = Base64.encode(username.getBytes());
        encodePassword = Base64.encode(password.getBytes());
    }

    private boolean initializeArgs() {
        username = usernameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, "请输入登陆账号", Toast.LENGTH_SHORT).show();
            return false;
        }
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, "请输入登陆密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        Map<String, JSONObject> datas;
        switch (what) {
            case LOGIN: {
                datas = HttpDataService.login(encodeUsername, encodePassword);
                break;
            }
            case BIND_INFO: {
                datas = HttpDataService.bindPushInfo(JPushInterface.getRegistrationID(activity), JPushUtil.getAppKey(activity.getApplicationContext()), "e党建", "Android");
                break;
            }
            default: {
                datas = super.getDataFunction(what, arg1, arg2, obj);
                break;
            }
        }
        return datas;
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject data) {
        DialogShow.closeDialog();
        switch (msg.what) {
            // 登陆
            case LOGIN: {
                int ret = data.optInt(HttpConstants.ReturnResult.NRES);
                if (ret == 1) {
                    App.localLogin(username, password, data.toString());
                    new Thread(new BaseFragment.LoadDataThread(BIND_INFO)).start();
                } else {
                    Toast.makeText(activity, data.optString(HttpConstants.ReturnResult.VCRES), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case BIND_INFO: {
                finishLogin();
                break;
            }
        }
    }

    private void finishLogin() {
        if ("123456".equals(password)) {
            ConfirmDialog.confirmAction(activity, "请及时修改密码!", "确定", null, new ConfirmInterface() {
                @Override
                public void onOkButton() {
                    Message messageLogin = Message.obtain();
                    messageLogin.what = 10001;
                    EventBus.getDefault().post(messageLogin);
                    Message messageCourt = Message.obtain();
                    messageCourt.what = 10003;
                    EventBus.getDefault().post(messageCourt);
                    Message messageMember = Message.obtain();
                    messageMember.what = 10004;
                    EventBus.getDefault().post(messageMember);
                    Message messageHome = Message.obtain();
                    messageHome.what = 10006;
                    EventBus.getDefault().post(messageHome);
                }

                @Override
                public void onCancelButton() {

                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        } else {
            Message messageLogin = Message.obtain();
            messageLogin.what = 10001;
            EventBus.getDefault().post(messageLogin);
            Message messageCourt = Message.obtain();
            messageCourt.what = 10003;
            EventBus.getDefault().post(messageCourt);
            Message messageMember = Message.obtain();
            messageMember.what = 10004;
            EventBus.getDefault().post(messageMember);
            Message messageHome = Message.obtain();
            messageHome.what = 10006;
            EventBus.getDefault().post(messageHome);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
