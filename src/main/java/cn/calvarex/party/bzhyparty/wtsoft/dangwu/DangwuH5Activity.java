/*
 * Hosts the party-affairs web app in a WebPageX5Activity and gives its JavaScript native features
 * through DSBridge: login info, scanning and saving QR codes, picking a photo or file and
 * uploading it, hiding the keyboard and leaving. beforeWebPagePrepare installs the layout and
 * binds the views. onWebPagePrepared loads the start page, registers the bridge and shows a
 * loading dialog until the home page arrives. Results from the scanner, photo picker and file
 * chooser come back through onActivityResult and go to each helper. Each bridge method that takes
 * a CompletionHandler answers the page later with a JSON string.
 */
package cn.calvarex.party.bzhyparty.wtsoft.dangwu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.utils.StringToQRCode;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.wtsoft.dialog.NetLoading;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.dialog.PhotoPicker;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.interfaces.PhotoPickerCallback;
import cn.calvarex.party.bzhyparty.wtsoft.photopicker.model.Photo;
import cn.calvarex.party.bzhyparty.wtsoft.utils.FileChooser;
import cn.calvarex.party.bzhyparty.wtsoft.utils.PhoneUtil;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ScanUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.UploadUtils;
import cn.calvarex.party.bzhyparty.wtsoft.web.interfaces.OnLoadOverListener;
import cn.calvarex.party.bzhyparty.wtsoft.web.x5web.WebPageX5Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class DangwuH5Activity extends WebPageX5Activity {

    /**
     * Debug-bar fields, filled by DangwuH5Activity_ViewBinding and visible only in debuggable
     * builds.
     */
    EditText urlEt;
    LinearLayout debugLl;

    class DSBridge {
        static final String TAG = "DSBridge";

        /**
         * 获取登录信息,传给前端使用
         */
        @JavascriptInterface
        public String getLoginInfo(Object obj) {
            try {
                // Serializing and reparsing the login info gives a mutable JSON copy. The stored
                // username is then added, as an empty string when absent. Any failure returns a
                // fixed JSON with a msg field instead of throwing into the page.
                com.alibaba.fastjson.JSONObject info = JSON.parseObject(JSON.toJSONString(App.getInstance().getLoginInfo()));
                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                info.put("username", sp.getString("username", ""));
                return JSON.toJSONString(info);
            } catch (Throwable e) {
                e.printStackTrace();
                return "{\"msg\":\"获取失败\"}";
            }
        }

        /**
         * 打开扫一扫
         */
        @JavascriptInterface
        public void customScan(Object obj, final CompletionHandler<String> handler) {
            ScanUtils.get()
                    .callback(new ScanUtils.Callback() {
                        @Override
                        public void onOver(String result) {
                            // The page may call without a callback, in which case the scanner
                            // still opens but its result is dropped.
                            if (handler != null) {
                                handler.complete(result);
                            }
                        }
                    })
                    .open(DangwuH5Activity.this);
        }

        /**
         * 保存二维码图片
         */
        @JavascriptInterface
        public void saveQRCode(Object content, final CompletionHandler<String> handler) {
            // The file goes into a folder under external storage and is named from the current
            // time to the second, in the form yyyyMMddHHmmss.png.
            final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DangJianYun";
            String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
            // String.valueOf turns a null content into the text "null" before encoding.
            StringToQRCode.saveQRCode(String.valueOf(content), filePath, filename, new StringToQRCode.SaveCallback() {
                @Override
                public void callback(File file) {
                    if (handler != null) {
                        Map<String, Object> map = new HashMap<>();
                        // Either way the page gets one JSON string: a failure message with an
                        // empty path, or a success message with the saved file's path.
                        if (file == null) {
                            map.put("msg", "保存失败");
                            map.put("path", "");
                        } else {
                            map.put("msg", "保存成功");
                            map.put("path", file.getPath());
                        }
                        handler.complete(JSON.toJSONString(map));
                    }
                }
            });
        }

        /**
         * 选择图片
         */
        @JavascriptInterface
        public void photoChooserByBase64(Object obj, final CompletionHandler<String> handler) {
            // size(1) limits the pick to one photo. A cancel or an empty list still answers the
            // page through uploadFileAndCallback with null.
            PhotoPicker.get()
                    .size(1)
                    .callback(new PhotoPickerCallback() {
                        @Override
                        public void onPickerOver(List<Photo> photos) {
                            if (photos == null || photos.size() == 0) {
                                uploadFileAndCallback(null, handler);
                                return;
                            }
                            File file = new File(photos.get(0).getSourcePath());
                            uploadFileAndCallback(file, handler);
                        }
                    })
                    .show(DangwuH5Activity.this);
        }

        /**
         * 选择文件
         */
        @JavascriptInterface
        public void fileChooserByBase64(Object obj, final CompletionHandler<String> handler) {
            FileChooser.get()
                    .callback(new FileChooser.Callback() {
                        @Override
                        public void onOver(String filePath) {
                            // An empty path is treated like a cancel, and the page still gets an
                            // answer.
                            if (TextUtils.isEmpty(filePath)) {
                                uploadFileAndCallback(null, handler);
                                return;
                            }
                            File file = new File(filePath);
                            uploadFileAndCallback(file, handler);
                        }

                    }).open(DangwuH5Activity.this);
        }

        /**
         * 返回原生首页
         */
        @JavascriptInterface
        public boolean backToAppHome(Object obj) {
            // The page gets true at once, and the activity closes once the finish request is
            // processed.
            finish();
            return true;
        }

        /**
         * 关闭软键盘
         */
        @JavascriptInterface
        public boolean closeKeyBoard(Object obj) {
            // The web view's window token identifies the window whose keyboard is hidden.
            PhoneUtil.closeKeyBoard(DangwuH5Activity.this, getWebView().getWindowToken());
            return true;
        }

    }

    @Override
    protected void beforeWebPagePrepare() {
        // The custom layout has to be in place before bind, or debug_ll, url_et and confirm_bt are
        // not found.
        setCustomLayout(R.layout.activity_dangwu_h5, R.id.container_fl);
        ButterKnife.bind(this);
        // FLAG_DEBUGGABLE decides whether the URL debug bar is visible; release builds hide it.
        debugLl.setVisibility((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onWebPagePrepared() {
        loadUrl("https://portal.example/app");
        addDSBridge(new DSBridge(), null);
        showLoadDialogOnEnter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to all three helpers together with its request code.
        super.onActivityResult(requestCode, resultCode, data);
        ScanUtils.handleResult(requestCode, resultCode, data);
        PhotoPicker.handleResult(requestCode, resultCode, data);
        FileChooser.handleResult(this, requestCode, resultCode, data);
    }

    public void confirm(View view) {
        // Loads whatever the debug URL field contains; only the debug bar's button calls this.
        loadUrl(urlEt.getText().toString());
    }

    private void showLoadDialogOnEnter() {
        DialogShow.showRoundProcessDialog(this);
        addOnLoadOverListener(new OnLoadOverListener() {
            @Override
            public void onLoadOver(boolean isFirstOver, String url) {
                // Other finished loads, such as intermediate pages, leave the dialog open, so it
                // closes only on a URL ending in app/home.
                if (!TextUtils.isEmpty(url) && url.endsWith("app/home")) {
                    DialogShow.closeDialog();
                }
            }
        });
    }

    /**
     * Answers a pick to the page. With no handler nothing is uploaded. A null file answers with
     * null fileName and fileUrl. Otherwise the file is uploaded through UploadUtils.INS behind a
     * loading overlay, and the reply has fileUrl set to "/" plus the key, so key abc.png gives
     * "/abc.png", or null when the upload fails.
     */
    private void uploadFileAndCallback(File file, final CompletionHandler<String> handler) {
        if (handler == null) {
            return;
        }
        // Declared final so the upload callback can fill it in later.
        final com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
        if (file == null) {
            // fastjson leaves null values out by default, so this reply serializes as an empty
            // object.
            result.put("fileName", null);
            result.put("fileUrl", null);
            handler.complete(JSON.toJSONString(result));
        } else {
            result.put("fileName", file.getName());
            NetLoading.getInstance().show(this, "正在上传");
            UploadUtils.INS.startUpload(file, new UploadUtils.UpCompletionCallback() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // When the callback's key is empty, the key is taken from the response
                        // body instead.
                        if (TextUtils.isEmpty(key)) {
                            key = response.getString("key");
                        }
                        key = "/" + key;
                        result.put("fileUrl", key);
                    } else {
                        result.put("fileUrl", null);
                    }
                    handler.complete(JSON.toJSONString(result));
                    // The overlay is hidden only after the page has been answered.
                    NetLoading.getInstance().hide();
                }
            });
        }
    }


}
