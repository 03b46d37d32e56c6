/*
 * Returns an identifier for the device: the telephony device id where it can be read, otherwise
 * the system's ANDROID_ID setting.
 */
package cn.calvarex.party.bzhyparty.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 设备IMEI；没有权限或系统不再提供时使用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // 无READ_PHONE_STATE权限或Android 10以上
        }
        // An empty id counts as missing, just as null does, so both fall through to ANDROID_ID;
        // the result can still be null if that setting is absent.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }
}
