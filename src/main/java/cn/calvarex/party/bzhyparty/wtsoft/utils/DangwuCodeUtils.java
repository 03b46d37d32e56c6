/*
 * Records, per stored login user name, when SMS verification last passed, and answers whether that
 * was less than 24 hours ago. key() appends the user name from the "user" preferences to a fixed
 * prefix. As a result, skipCodeAble and updateLastVerifyTime only share an entry while the same
 * user name is stored.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 党务短信验证的有效期记录：验证通过后一天内再进入不需要再次验证。按登录用户名分别记录。
 */
public class DangwuCodeUtils {

    private static final String SP_NAME = "dangwu_code";
    private static final String KEY_LAST_VERIFY_TIME = "last_verify_time_";
    //验证有效期：24小时
    private static final long VALID_TIME = 24 * 60 * 60 * 1000L;

    private DangwuCodeUtils() {}

    /**
     * 上次验证是否仍在有效期内
     */
    public static boolean skipCodeAble(Context context) {
        long last = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key(context), 0);
        long passed = System.currentTimeMillis() - last;
        // A missing entry reads as 0 and fails. A clock set back before the recorded time gives a
        // negative difference and also fails. Verified at 10:00 and checked at 09:00 the next day,
        // 23 h have passed, so the check is skipped.
        return last > 0 && passed >= 0 && passed < VALID_TIME;
    }

    /**
     * 记录本次验证通过的时间
     */
    public static void updateLastVerifyTime(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(key(context), System.currentTimeMillis()).apply();
    }

    private static String key(Context context) {
        return KEY_LAST_VERIFY_TIME + context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", "");
    }
}
