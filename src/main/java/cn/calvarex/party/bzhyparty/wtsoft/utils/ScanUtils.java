/*
 * Opens the app's own scan screen (CustomScanActivity) through zxing's IntentIntegrator, with all
 * code formats and rotation allowed. It follows the same pattern as FileChooser. The caller sets a
 * callback on the shared instance and calls open(). The host Activity forwards onActivityResult to
 * handleResult, which parses the result and calls the callback once with the scanned text.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.app.Activity;
import android.content.Intent;

import cn.calvarex.party.bzhyparty.activity.CustomScanActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 扫一扫：用应用的扫码界面扫码，结果从宿主Activity的onActivityResult交给handleResult后回调
 */
public class ScanUtils {

    //自己的请求码，不与zxing默认请求码冲突（MainActivity另行处理默认请求码的签到扫码）
    private static final int SCAN_REQUEST = 35659;

    /**
     * Shared by open's caller and handleResult. It is nulled after each handled result, so a later
     * get() starts with no callback.
     */
    private static ScanUtils instance;
    private Callback callback;

    public interface Callback {
        /**
         * @param result 扫描到的文字，取消时为null
         */
        void onOver(String result);
    }

    private ScanUtils() {
    }

    public static ScanUtils get() {
        if (instance == null) instance = new ScanUtils();
        return instance;
    }

    public ScanUtils callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void open(Activity activity) {
        new IntentIntegrator(activity)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt("将二维码/条码放入框内，即可自动扫描")
                .setOrientationLocked(false)
                .setCaptureActivity(CustomScanActivity.class)
                .setRequestCode(SCAN_REQUEST)
                .initiateScan();
    }

    /**
     * 只处理扫码的请求码；回调后清除，每次扫码只回调一次
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != SCAN_REQUEST || instance == null) return;
        // A null parse result is turned into a null text for the callback.
        IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
        Callback cb = instance.callback;
        // The instance is cleared before the callback, so a callback that starts another scan
        // keeps its new instance.
        instance = null;
        if (cb != null) {
            cb.onOver(result == null ? null : result.getContents());
        }
    }
}
