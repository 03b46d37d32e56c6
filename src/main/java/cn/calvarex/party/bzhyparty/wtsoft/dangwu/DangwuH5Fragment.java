/*
 * Hosts a web page in an X5 web fragment and gates it behind an SMS code check. When
 * DangwuCodeUtils.skipCodeAble allows, the page container shows at once; otherwise a code panel
 * stays up until the server confirms the code. The two requests share the codes GET_CODE and
 * CONFIRM, which pick the call in getDataFunction and the branch in httpHandlerResultData. The
 * inner DSBridge is added to the page so its script can read login info, scan codes, save QR
 * images, and pick photos or files that are uploaded and reported back as JSON. The EventBus
 * registration made in beforeWebPagePrepare is undone in onDestroyView.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.GsonUtil;
import cn.calvarex.party.bzhyparty.utils.StringToQRCode;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.wtsoft.dialog.NetLoading;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.dialog.PhotoPicker;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerCallback;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.utils.CountDown;
import cn.calvarex.party.bzhyparty.wtsoft.utils.DangwuCodeUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.FileChooser;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ScanUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.UploadUtils;
import cn.calvarex.party.bzhyparty.wtsoft.web.interfaces.OnLoadOverListener;
import cn.calvarex.party.bzhyparty.wtsoft.web.x5webf.WebPageX5Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.qiniu.android.http.ResponseInfo;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class DangwuH5Fragment extends WebPageX5Fragment {

    private static final String TAG = "DangWu";

    /**
     * Request codes used both as the type passed to getDataFunction and as the msg.what checked in
     * httpHandlerResultData; any type not matched here falls through to the base class.
     */
    private static final int GET_CODE = 6546;
    private static final int CONFIRM = 6547;

    Unbinder unbinder;

    /**
     * Only one of the code panel and container_fl is visible at a time: the panel while
     * verification is pending, container_fl once verification is skipped or passed.
     */
    LinearLayout llConfirmNumView;
    FrameLayout container_fl;
    EditText codeEt;
    TextView getCodeTv;
    EditText urlEt;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void beforeWebPagePrepare() {
        // The custom layout is set before binding, so ButterKnife binds to useContentView; the
        // register call below pairs with the unregister in onDestroyView.
        setCustomLayout(R.layout.activity_dangwu_h5, R.id.container_fl);

        unbinder = ButterKnife.bind(this, useContentView);

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        // A Message whose what is 10004 reruns onWebPagePrepared, which reloads the URL, adds the
        // bridge again and rechecks whether verification can be skipped; other messages are
        // ignored.
        if (msg.what == 10004) {
            onWebPagePrepared();
        }
    }

    @Override
    protected void onWebPagePrepared() {

        // The page load starts before the bridge and dialog are set up; the dialog shown next is
        // closed by the load-over listener that showLoadDialogOnEnter registers.
        loadUrl("https://bzhy.example/app");
        addDSBridge(new DSBridge(), null);

        showLoadDialogOnEnter();

        llConfirmNumView = useContentView.findViewById(R.id.llConfirmNumView);
        container_fl = useContentView.findViewById(R.id.container_fl);

        Log.d(TAG, "-----dangwuCodeUtils---" + DangwuCodeUtils.skipCodeAble(getActivity()));

        // skipCodeAble chooses the starting view: true hides the code panel and shows the page,
        // while false shows the panel and wires up its buttons.
        if (DangwuCodeUtils.skipCodeAble(getActivity())) {
            llConfirmNumView.setVisibility(View.GONE);
            container_fl.setVisibility(View.VISIBLE);
        } else {
            llConfirmNumView.setVisibility(View.VISIBLE);
            container_fl.setVisibility(View.GONE);
            initConfirmNumAbout();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initConfirmNumAbout() {

        codeEt = useContentView.findViewById(R.id.code_et);
        getCodeTv = useContentView.findViewById(R.id.get_code_tv);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.get_code_tv:
                        // The button stays disabled until the response arrives;
                        // httpHandlerResultData re-enables it only on failure, and on success it
                        // starts CountDown on it instead.
                        getCodeTv.setClickable(false);
                        new Thread(new LoadDataThread(GET_CODE)).start();
                        break;
                    case R.id.confirm_tv:
                        // Empty input is rejected here with a toast, so no CONFIRM request is
                        // sent.
                        if (TextUtils.isEmpty(codeEt.getText().toString())) {
                            ToastUtils.show("请输入验证码");
                            return;
                        }
                        new Thread(new LoadDataThread(CONFIRM)).start();
                        break;
                    default:
                        break;
                }
            }
        };

        useContentView.findViewById(R.id.get_code_tv).setOnClickListener(onClickListener);
        useContentView.findViewById(R.id.confirm_tv).setOnClickListener(onClickListener);
    }

    /**
     * Serves the two verification requests and leaves every other type to the base class.
     */
    @Override
    protected Map<String, JSONObject> getDataFunction(int type, int pageindex, int pagesize,
            Object any) {
        switch (type) {
            case GET_CODE:
                return HttpDataService.sendSMSParty();
            case CONFIRM:
                // The code field is read when this method runs, so the value sent is whatever is
                // typed at that moment.
                return HttpDataService.verifySMSParty(codeEt.getText().toString());
            default:
                break;
        }
        return super.getDataFunction(type, pageindex, pagesize, any);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject data) {
        // Closes any shared dialog before branching, for both request codes.
        DialogShow.closeDialog();
        switch (msg.what) {
            case GET_CODE:
                try {
                    // An nRes of 1 means success; any other value shows the server's vcRes text.
                    // Any exception, such as a null data or a missing key, is caught and also
                    // re-enables the button.
                    if (data.getInt("nRes") == 1) {
                        CountDown.with(getCodeTv).start();
                        KeyboardUtils.showSoftInput(codeEt);
                    } else {
                        getCodeTv.setClickable(true);
                        ToastUtils.show(data.getString("vcRes"));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    getCodeTv.setClickable(true);
                    ToastUtils.show("验证码发送失败");
                }


                break;
            case CONFIRM:

                try {
                    if (data.getInt("nRes") == 1) {
                        // Records the verification time through DangwuCodeUtils, the helper whose
                        // skipCodeAble decides on later loads whether this panel is shown, and
                        // then reveals the page.
                        DangwuCodeUtils.updateLastVerifyTime(getActivity());
                        llConfirmNumView.setVisibility(View.GONE);
                        container_fl.setVisibility(View.VISIBLE);

                    } else {
                        ToastUtils.show(data.getString("vcRes"));
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.show("验证码验证失败");
                }


                break;
            default:
                break;
        }
    }

    private void showLoadDialogOnEnter() {
        DialogShow.showRoundProcessDialog(getActivity());
        // The listener closes the dialog on every load-over callback, not only the first, because
        // isFirstOver is not checked.
        addOnLoadOverListener(new OnLoadOverListener() {
            @Override
            public void onLoadOver(boolean isFirstOver, String url) {
                DialogShow.closeDialog();
            }
        });
    }

    private void uploadFileAndCallback(final File file, CompletionHandler<String> handler) {
        // With no handler there is nothing to report to, so no upload starts and no loading dialog
        // shows.
        if (handler == null) return;
        Log.d(TAG, "----uploadFileAndCallback----");
        final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        // A null file completes at once, with null fileName and fileUrl.
        if (file == null) {
            result.put("fileName", null);
            result.put("fileUrl", null);
            handler.complete(JSON.toJSONString(result));
        } else {
            result.put("fileName", file.getName());
            NetLoading.getInstance().show(getActivity(), "正在上传");
            UploadUtils.INS.startUpload(file, new UploadUtils.UpCompletionCallback() {
                @Override
                public void complete(String key, ResponseInfo responseInfo,
                        com.alibaba.fastjson.JSONObject response) {
                    if (responseInfo.isOK()) {
                        // The stored path is the upload key with a leading slash, so key "a/b.png"
                        // gives "/a/b.png"; an empty key falls back to the key field of the
                        // response.
                        String fUrl = "/" + (TextUtils.isEmpty(key) ? response.getString("key")
                                : key);
                        result.put("fileUrl", fUrl);
                    } else {
                        result.put("fileUrl", null);
                    }
                    // The handler is completed on success and failure alike, with fileUrl null on
                    // failure, and the loading dialog is hidden afterwards.
                    handler.complete(JSON.toJSONString(result));

                    NetLoading.getInstance().hide();
                }
            });

        }
    }

    public void confirm(View view) {
        loadUrl(urlEt.getText().toString());
    }

    public void onBack(Callable callBack) {
        // Web history is used first; callBack runs only when the page cannot go back, and any
        // exception it throws is printed, not rethrown.
        if (tWebView.canGoBack()){
            tWebView.goBack();
        }else {
            try {
                callBack.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Methods marked JavascriptInterface can be called by the page through the bridge added in
     * onWebPagePrepared. Those that take a CompletionHandler answer through it asynchronously, and
     * each checks for a null handler before completing.
     */
    class DSBridge{
        final static String TAG = "DSBridge";

        public DSBridge() {
        }

        @JavascriptInterface
        public boolean backToAppHome(Object msg){
            // Returns true without taking any action.
            return true;
        }



        @JavascriptInterface
        public String getLoginInfo(Object msg) {

            try{
                // Round-trips the login info through JSON to get a mutable object, then adds
                // username from the user preferences, with an empty string as the default. Only
                // the key names are logged.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(JSON.toJSONString(App.getInstance().getLoginInfo()));
                SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
                json.put("username",preferences.getString("username", ""));
                Log.d(TAG, "---将要传递给h5的参数----" + JSON.toJSONString(json.keySet()));
                return JSON.toJSONString(json);
            }catch (Throwable e){
                e.printStackTrace();
            }

            // Returned when any step above throws, so the page gets a JSON object string either
            // way.
            return "{\"msg\":\"获取失败\"}";
        }

        @JavascriptInterface
        public void customScan(Object msg, final CompletionHandler<String> handler) {
            // The scan result is passed to the page unchanged.
            ScanUtils.get().callback(new ScanUtils.Callback() {
                @Override
                public void onOver(String result) {
                    if (handler != null){
                        handler.complete(result);
                    }
                }
            }).open(getActivity());
        }

        @JavascriptInterface
        public void saveQRCode(Object msg, final CompletionHandler<String> handler){
            // Images go to a folder under external storage, and each file is named by a 14-digit
            // yyyyMMddHHmmss timestamp plus .png, so two saves within the same second share a file
            // name.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DangJianYun";
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // String.valueOf turns a null msg into the text null before it is encoded.
            StringToQRCode.saveQRCode(String.valueOf(msg),
                    path,
                    time+".png",
                    new StringToQRCode.SaveCallback() {
                        @Override
                        public void callback(File file) {
                            if (handler != null){
                                Map<String,String> map = new HashMap<>();
                                // A null file reports failure with an empty path; otherwise the
                                // saved file's path is returned.
                                if (file == null){
                                    map.put("msg","保存失败");
                                    map.put("path","");
                                }else {
                                    map.put("msg","保存成功");
                                    map.put("path",file.getPath());
                                }
                                handler.complete(JSON.toJSONString(map));
                            }

                        }
                    });

        }

        @JavascriptInterface
        public void photoChooserByBase64(Object msg,final CompletionHandler<String> handler){
            Log.d(TAG, "----photoChooserByBase64-----");
            // The picker is limited to one photo. Only the first photo's source path is uploaded,
            // and a null or empty list reports null file fields.
            PhotoPicker.get().size(1).callback(new PhotoPickerCallback() {
                @Override
                public void onPickerOver(List<Photo> photos) {
                    Log.d(TAG, "-----"+ GsonUtil.toJsonString(photos));
                    if (photos == null || photos.size() == 0){
                        uploadFileAndCallback(null,handler);
                    }else {
                        File file = new File(photos.get(0).getSourcePath());
                        uploadFileAndCallback(file,handler);
                    }
                }
            }).show(getActivity());
        }

        @JavascriptInterface
        public void fileChooserByBase64(Object msg,final CompletionHandler<String> handler){
            FileChooser.get().callback(new FileChooser.Callback() {
                @Override
                public void onOver(String path) {
                    // An empty or null path reports null file fields instead of uploading.
                    if (TextUtils.isEmpty(path)){
                        uploadFileAndCallback(null,handler);
                    }else {
                        File file = new File(path);
                        uploadFileAndCallback(file,handler);
                    }
                }
            }).open(getActivity());
        }
    }
}
