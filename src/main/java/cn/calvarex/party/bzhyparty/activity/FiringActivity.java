/*
 * Runs the full-screen splash screen and decides where the app goes next. onCreate calls
 * checkLogin. A stored login sends LOGIN, and its reply sends STARTIMAGENAME; with no stored
 * login, STARTIMAGENAME goes out directly. That reply starts the UPDATE request, loads the splash
 * image and starts a four-second fallback timer. When the UPDATE reply names a higher version
 * code, an update prompt appears; otherwise, or when the prompt closes without an update starting,
 * message 0 is posted, which opens the main or login screen. The same request codes select the
 * HTTP call in getDataFunction and the branch in httpHandlerResultData.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.StartImgPath;
import cn.calvarex.party.bzhyparty.bean.Version;
import cn.calvarex.party.bzhyparty.service.HttpConstants;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.Utils;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import cn.calvarex.party.bzhyparty.utils.update.UpdateManager;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class FiringActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Each code is passed to LoadDataThread and comes back as msg.what, so the same value selects
     * both the HTTP call and the handling of its reply.
     */
    private static final int UPDATE = 101;
    private static final int STARTIMAGENAME = 102;
    private static final int LOGIN = 103;

    /**
     * These hold the login saved in the "user" preferences; LOGIN sends only the Base64-encoded
     * copies.
     */
    private String username;
    private String password;
    private String encodeUsername;
    private String encodePassword;


    ImageView iv_bg;
    //根据登录状态跳转到主界面或登录界面
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once a navigation has finished this screen, a second one opens nothing more.
            if (msg.what == 0 && !isFinishing()) {
                if (App.getInstance().getLoginStatus()) {
                    Intent intent = new Intent(FiringActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(FiringActivity.this, LoginInActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //定义全屏参数:FLAG_FULLSCREEN:全屏,含义是隐藏状态栏
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //获得当前窗体对象
        Window window = FiringActivity.this.getWindow();
        //设置当前窗体为全屏显示
        window.setFlags(flag, flag);
        setContentView(R.layout.firing);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Runs after ButterKnife.bind, so iv_bg is set by the time the splash image reply loads
        // into it.
        checkLogin();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int whatFunction, int arg1, int arg2, Object obj) {
        Map<String, JSONObject> map;
        switch (whatFunction) {
            case UPDATE:
                map = HttpDataService.update();
                break;
            case STARTIMAGENAME:
                map = HttpDataService.startphoto();
                break;
            case LOGIN:
                map = HttpDataService.login(encodeUsername, encodePassword);

                break;
            default:
                map = super.getDataFunction(whatFunction, arg1, arg2, obj);

        }
        return map;
    }

    private String updateMessage;
    private UpdateManager updateManager;
    private Version version;

    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (!updateManager.isUpdateOperator()) {
                handler.sendEmptyMessageDelayed(0, 2000);
            }

        }
    };
    String url="http://203.0.113.1:8080/cloudPartyApp/images/time.jpg";
    /**
     * Starts true and is cleared only when the UPDATE reply arrives. The fallback runnable reads
     * it after its four-second sleep.
     */
    private boolean connectFaild=true;

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject returnObj) {
        switch (msg.what) {
            case UPDATE:
                connectFaild = false;
                Gson gson = new Gson();
                version = gson.fromJson(returnObj.toString(), Version.class);
                // Closes the progress dialog that checkLogin opens for a stored login, so that
                // dialog stays up through LOGIN and STARTIMAGENAME until the update check answers.
                DialogShow.closeDialog();
                // The four-second fallback has already sent the user on: no prompt, no second exit.
                if (handler.hasMessages(0) || isFinishing()) break;
                int localVersionCode = Utils.getAppVersionCode(this);
                // Only a strictly higher server code prompts. For example, server 12 against local
                // 11 shows the dialog, while 11 against 11 just waits two seconds and moves on.
                if (version.vcVersionCode > localVersionCode) {
                    updateManager = new UpdateManager(FiringActivity.this, version.vcUrl);


                    // A null or empty tContent gets a generic confirmation text, so the dialog
                    // never shows a blank message.
                    if (version.tContent == null || version.tContent.isEmpty()) {
                        updateMessage = "您确定执行操作吗？";
                    } else {
                        updateMessage = version.tContent;
                    }
                    updateConfirmAction(updateMessage, "确定", "取消", new ConfirmInterface() {
                        @Override
                        public void onOkButton() {
                            updateManager.showDownloadDialog();
                        }

                        // Cancelling does nothing here; moving on is left to onDismiss below.
                        @Override
                        public void onCancelButton() {

                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // If the user began an update, the splash screen stays put; otherwise
                            // navigation follows two seconds later.
                            if (!updateManager.isUpdateOperator()) {
                                handler.sendEmptyMessageDelayed(0, 2000);
                            }
                        }
                    });

                } else {
                    toMainActivity();
                }
                break;
            case STARTIMAGENAME:
                // The update check starts before the image loads. The fallback runnable starts
                // after it, so its four seconds count from this reply.
                new Thread(new LoadDataThread(UPDATE)).start();
                StartImgPath startImgPath = new Gson().fromJson(returnObj.toString(), StartImgPath.class);
                Glide.with(FiringActivity.this).load(startImgPath.vcIcon).into(iv_bg);
                new Thread(runnable).start();
                break;
            case LOGIN:
                // Whatever the result code, the reply goes to App.localLogin and the start-image
                // request follows; a code other than 1 only adds a toast with the server's
                // message.
                if (returnObj.optInt(HttpConstants.ReturnResult.NRES) != 1) {
                    Toast.makeText(FiringActivity.this, returnObj.optString(HttpConstants.ReturnResult.VCRES), Toast.LENGTH_SHORT).show();
                }
                App.localLogin(returnObj.toString());
                new Thread(new LoadDataThread(STARTIMAGENAME)).start();
                break;
        }
    }

    private void checkLogin() {
        //读取应用设置
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // If loginStatus is missing it defaults to false, which skips LOGIN and goes straight to
        // the start-image request. Missing username or password values become empty strings before
        // encoding.
        boolean isLogin = sharedPreferences.getBoolean("loginStatus", false);
        if (isLogin) {
            username = sharedPreferences.getString("username", "");
            password = sharedPreferences.getString("password", "");
            encodeUsername = Base64.encode(username.getBytes());
            encodePassword = Base64.encode(password.getBytes());
            DialogShow.showRoundProcessDialog(this);
            new Thread(new LoadDataThread(LOGIN)).start();
        } else {
            new Thread(new LoadDataThread(STARTIMAGENAME)).start();
        }
    }

    /**
     * Uses the same two-second delay as the dismiss path, so the splash stays visible for a moment
     * before it closes.
     */
    public void toMainActivity() {
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the install-permission screen. Only RESULT_OK goes on to
        // install, and it relies on updateManager having been created by the UPDATE branch.
        if (requestCode == UpdateManager.INSTALL_PERMISSION_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "已允许按照第三方应用成功", Toast.LENGTH_LONG).show();
                updateManager.installApk();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        updateManager.installApk();
        System.out.println("");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Refusing storage access leaves the update behind and opens the login screen directly,
        // whatever the saved login state.
        startActivity(new Intent(this, LoginInActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        // An EventBus Message with what 2 starts installation. Storage permissions are checked
        // first; if missing, they are requested, and the answer comes back through
        // onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
        if (msg.what == 2) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(FiringActivity.this, perms)) {
                updateManager.installApk();
            } else {
                EasyPermissions.requestPermissions(this, "请求访问SD卡", HttpConstants.EXTERNAL_STORAGE, perms);
            }
        }
    }

    /**
     * Runs on its own thread. If no UPDATE reply has arrived after four seconds, it posts message
     * 0 half a second later, so the user still leaves the splash screen about 4.5 seconds after
     * the image reply. An interrupted sleep is logged and the check still runs.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                logger.e(e);
            }
            if(connectFaild){
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 0 so that a destroyed splash screen cannot start another
        // activity later. Unregistering here pairs with the EventBus registration in onCreate.
        handler.removeCallbacksAndMessages(null);

        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
