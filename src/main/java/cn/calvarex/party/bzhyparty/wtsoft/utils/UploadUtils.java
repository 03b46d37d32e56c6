/*
 * Uploads a file to Qiniu cloud storage through one UploadManager held by the single enum constant
 * INS. startUpload first gets an upload token on a new background thread. It asks HttpDataService
 * first and signs a token locally when the reply is missing, has no token or fails to parse. It
 * then posts to the main thread, builds a timestamped object key, starts the upload and hands the
 * result to the caller's callback as a fastjson object.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.calvarex.party.bzhyparty.service.HttpDataService;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：七牛上传工具类
 */

public enum  UploadUtils {
    INS;

    /**
     * Built once in the constructor and reused by every startUpload call.
     */
    UploadManager uploadManager;

    UploadUtils(){
        // Files above the 1 MB threshold go up in 512 KB chunks, so a 3 MB file is sent as six
        // chunks; smaller files go in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)                //分块上传的块尺寸
                .putThreshhold(1024 * 1024)            //启用分块上传尺寸的值
                .connectTimeout(10)                    //链接超时（秒）
                .useHttps(true)                        //是否使用https上传域名
                .responseTimeout(60)                   //服务器响应超时（秒）
                .zone(AutoZone.autoZone)   //设置上传的区域，使用autoZone动态获取上传域名
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 服务器拿不到token，自己生成一个
     */
    private String createTokenByMyself(){
        // Signs an upload token locally, scoped to the bucket named here, for when the server
        // supplies none.
        return Auth.create("YOUR_QINIU_ACCESS_KEY", "YOUR_QINIU_SECRET_KEY").uploadToken("cloundparty");
    }

    public void startUpload(final File file, final UpCompletionCallback callback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Bound to the main looper, so the posted upload step runs on the main thread even
                // though this handler is created on the worker thread.
                Handler handler = new Handler(Looper.getMainLooper());
                // 先向服务器申请token，拿不到时本地生成
                String upToken = "";
                Map<String, JSONObject> map = HttpDataService.getQiNiuUpToken();
                if (map == null) {
                    upToken = createTokenByMyself();
                } else {
                    try {
                        JSONObject json = map.get("result");
                        if (json!=null){
                            // The org.json result is re-parsed with fastjson only to read its
                            // token field.
                            com.alibaba.fastjson.JSONObject data = JSON.parseObject(json.toString());
                            upToken = data.getString("token");
                        }else{
                            upToken = createTokenByMyself();
                        }

                        // Covers a result whose token field is missing or empty.
                        if (TextUtils.isEmpty(upToken)) {
                            upToken = createTokenByMyself();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure also falls back to the local token instead of stopping
                        // the upload.
                        upToken = createTokenByMyself();
                    }
                }

                final String finalUpToken = upToken;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SimpleDateFormat simpleDateFormat;
                        simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

                        //Date类的一个对象：想要转换成指定格式的时间
                        Date date = new Date();
                        // The key joins the fixed prefix, this yyyyMMdd-HHmmss stamp, an
                        // underscore and the file name, so report.pdf becomes
                        // cloudParty/ueditor/attachment/<stamp>_report.pdf.
                        String path = simpleDateFormat.format(date);
                        //上传的key：cloudParty/ueditor/attachment/ + 时间 + _ + 文件名，避免同名覆盖
                        uploadManager.put(file, "cloudParty/ueditor/attachment/" + path + "_" + file.getName(), finalUpToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                // A null SDK response is passed on as null; otherwise it is
                                // converted to fastjson through its string form.
                                com.alibaba.fastjson.JSONObject jsonObject = response == null ? null : JSON.parseObject(response.toString());
                                if (callback != null) {

                                    callback.complete(key, info, jsonObject);
                                }
                            }
                        }, null);
                    }
                });

            }
        }).start();

    }

    public interface UpCompletionCallback {
        void complete(String key, ResponseInfo info, com.alibaba.fastjson.JSONObject jsonObject);
    }
}
