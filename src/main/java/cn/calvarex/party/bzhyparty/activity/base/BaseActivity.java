/*
 * Base screen that every activity can extend. On creation it locks the screen to portrait and adds
 * itself to the application's activity list. Data loads go through LoadDataThread: it calls the
 * overridable getDataFunction, then hands the returned map to httpHandler on the main thread.
 * There, session-expiry and missing-"result" checks run before the subclass hook
 * httpHandlerResultData. Two dialog builders show a layout with optional buttons, quitApplication
 * asks before leaving to the home screen, and touches no view consumes hide the soft keyboard.
 */
package cn.calvarex.party.bzhyparty.activity.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.utils.PreferencesUtil;
import cn.calvarex.party.bzhyparty.utils.logs.Logger;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmDialog;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;

import java.util.Map;

import org.json.JSONObject;

/**
 * The base class of all activity. The activity of basic encapsulation
 * functionality.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Built when the class is first loaded, so App.context must already be set by then; one
	 * instance is shared by every screen.
	 */
	protected static final PreferencesUtil preferencesUtil = new PreferencesUtil(App.context);
    protected Logger logger = Logger.getLogger();

    protected AlertDialog confirmDialog;

    /**
     * Latest load result, written only on the main thread by LoadDataThread's posted task and read
     * by httpHandler; the "result" key holds the payload the subclass receives.
     */
    protected Map<String, JSONObject> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Activity的生命周期控制集合
        App.getInstance().mActivityList.add(this);
    }

    /**
     * 网络访问处理机制
     */
    protected Handler httpHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The handler is bound to the looper of the thread that builds the activity. Its
            // checks run in order: no map, an expired session, then no "result" key; each closes
            // the loading dialog and stops. For example {"result": {"status": "ok"}} passes all
            // three, and the hook receives the inner object.
            logger.i("", result);
            if (result == null) {
                logger.e(new NullPointerException("result"));
                DialogShow.closeDialog();
                return false;
            }
            try {
                // Only the first entry's status is checked for session expiry. An empty map (a
                // failed request) goes on to the network error below.
                JSONObject testJSONObject = result.isEmpty() ? new JSONObject() : result.values().iterator().next();
                String msgTest = testJSONObject.optString("status");
                if("sessionTimeOut".equals(msgTest)){// session失效时本地登出
                    App.localLogout(BaseActivity.this);
                    DialogShow.closeDialog();
                    return false;
                }
                // Looked up by the key "result", not by position, so a map whose only key differs
                // shows the network toast.
                JSONObject resultJSONObject = result.get("result");
                if (resultJSONObject == null) {      // 网络错误
                    Toast.makeText(BaseActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    DialogShow.closeDialog();
                    return false;
                }
                // The message carries the what, arg1, arg2 and obj given to LoadDataThread, so
                // overrides can tell loads apart. No dialog is closed after this call.
                httpHandlerResultData(msg, resultJSONObject);
            } catch (Exception e) {
                logger.e(e);
                // A reply the screen could not handle still ends its loading.
                DialogShow.closeDialog();
            }
            return false;
        }
    });

    /**
     * @return 加载数据方法
     */
    protected Map<String, JSONObject> getDataFunction(int what, int arg1, int arg2, Object obj) {
        // The default returns null, which httpHandler logs as an error. It runs on whichever
        // thread runs the LoadDataThread, so on a background thread it must not touch views.
        return null;
    }

    /**
     * 在子类中实现，处理网络请求的结果
     */
    protected void httpHandlerResultData(Message msg, JSONObject resultJSONObject) {
        // Overrides that skip super must close the loading dialog themselves.
        DialogShow.closeDialog();
    }

    /**
     * Each call builds a new dialog and stores it in confirmDialog. An empty or null ok or cancel
     * hides that button, an empty confirmWord keeps the layout's own message, and confirmInterface
     * may be null.
     */
    protected final void confirmAction(String confirmWord, String ok, String cancel, final ConfirmInterface confirmInterface) {
        confirmDialog = new AlertDialog.Builder(this, R.style.dialog_round).create();
        confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismisses on the back key's down event; returning false leaves the key to the
                // dialog's default handling as well.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        confirmDialog.dismiss();
                    }
                }
                return false;
            }

        });

        // Fires however the dialog closes, whether by button, back key or an outside touch, so
        // onDismiss follows onOkButton or onCancelButton.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if(confirmInterface != null){
                    confirmInterface.onDismiss(dialog);
                }
            }
        });
        confirmDialog.setCancelable(true);

        // show must come before setContentView, because AlertDialog installs its own content when
        // first shown and would replace a layout set earlier; the findViewById calls below need
        // the custom layout.
        confirmDialog.show();

        confirmDialog.setContentView(R.layout.finish_dialog);
        TextView confirmTextView = (TextView) confirmDialog.findViewById(R.id.confirm_message);
        TextView cancelButton = (TextView) confirmDialog.findViewById(R.id.cancel_bady);
        TextView okButton = (TextView) confirmDialog.findViewById(R.id.ok_bady);

        if(!TextUtils.isEmpty(confirmWord)){
            confirmTextView.setText(confirmWord);
        }

        if(!TextUtils.isEmpty(ok)){
            okButton.setText(ok);
        }else{
            okButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(cancel)){
            cancelButton.setText(cancel);
        }else{
            cancelButton.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(confirmInterface != null)
                    confirmInterface.onCancelButton();
                confirmDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(confirmInterface != null)
                    confirmInterface.onOkButton();
                confirmDialog.dismiss();
            }
        });



    }


    protected void setTextSize(TextView textView){
        // Units are sp, so the size follows the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
    }

    /**
     * 加载数据异步实现 ,实现runnable接口分装多线程
     */
    public final class LoadDataThread implements Runnable {

        /**
         * Passed unchanged to getDataFunction and into the dispatched message; any value a
         * constructor leaves unset stays 0 or null.
         */
        private int what;
        private int arg1;
        private int arg2;
        private Object obj;

        public LoadDataThread() {

        }

        public LoadDataThread(int what) {
            this.what = what;

        }

        public LoadDataThread(int what, Object obj) {
            this.what = what;
            this.obj = obj;
        }

        public LoadDataThread(int what, int arg1, int arg2, Object obj) {
            this.what = what;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.obj = obj;
        }

        @Override
        public void run() {
            // result is assigned on the main thread just before this load's message is handled,
            // so loads that run at once do not read each other's map.
            final Map<String, JSONObject> data = getDataFunction(what, arg1, arg2, obj);
            // dispatchMessage runs the callback directly inside the posted task rather than
            // queueing a second message.
            httpHandler.post(() -> { result = data; httpHandler.dispatchMessage(httpHandler.obtainMessage(what, arg1, arg2, obj)); });
        }
    }

    private AlertDialog updateConfirmDialog;

    protected final void quitApplication() {
        ConfirmDialog.confirmAction(this, "确定退出么?", "退出", "取消", new ConfirmInterface() {

            @Override
            public void onOkButton() {
                // Above ECLAIR_MR1 the home screen is started first so the user lands on the
                // launcher, then System.exit ends the process; older levels restart the package
                // through ActivityManager.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    Intent mIntent = new Intent(Intent.ACTION_MAIN);
                    mIntent.addCategory(Intent.CATEGORY_HOME);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                    System.exit(0);
                } else {
                    ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityMgr.restartPackage(getPackageName());
                }
            }

            @Override
            public void onCancelButton() {
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * 检查升级
     */
    protected final void updateConfirmAction(String confirmWord, String ok, String cancel, final ConfirmInterface confirmInterface) {
        // Each ';'-separated part becomes its own line: "a;b" shows as "a\nb\n". String.split
        // drops trailing empty parts, so "a;b;" gives the same two lines.
        String[] messageToString = confirmWord.split(";");
        updateConfirmDialog = new AlertDialog.Builder(this, R.style.Dialog_round).create();
        updateConfirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        updateConfirmDialog.dismiss();
                    }
                }
                return false;
            }

        });
        updateConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmInterface != null) {
                    confirmInterface.onDismiss(dialog);
                }
            }
        });
        updateConfirmDialog.setCancelable(true);

        // Shown before its layout is set, for the same reason as in confirmAction.
        updateConfirmDialog.show();

        updateConfirmDialog.setContentView(R.layout.new_update_dialog);
        TextView confirmTextView = (TextView) updateConfirmDialog.findViewById(R.id.confirm_message);
        TextView cancelButton = (TextView) updateConfirmDialog.findViewById(R.id.cancel_bady);
        TextView okButton = (TextView) updateConfirmDialog.findViewById(R.id.ok_bady);

        if (!TextUtils.isEmpty(confirmWord)) {
            String strResult = "";
            for (String str : messageToString) {
                strResult = strResult +str+"\n";
            }
            confirmTextView.setText(strResult);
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
                if (confirmInterface != null) {
                    confirmInterface.onCancelButton();
                }
                updateConfirmDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmInterface != null) {
                    confirmInterface.onOkButton();
                }
                updateConfirmDialog.dismiss();
            }
        });

    }
    /**
     * 对键盘的事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches no child view consumed. While a view has focus it returns the hide
        // call's result and skips super; HIDE_NOT_ALWAYS leaves a keyboard the user forced open.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
    /**
     * 强制隐藏输入宽，为键盘事件处理
     */
    public void dismissKeybroad(View view){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if it was forced open, and uses the given view's window,
        // so the view need not hold focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
