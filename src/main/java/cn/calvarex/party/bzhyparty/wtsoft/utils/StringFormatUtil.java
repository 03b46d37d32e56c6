/*
 * String format checks that treat null and empty input as false.
 */
package cn.calvarex.party.bzhyparty.wtsoft.utils;

import android.text.TextUtils;

/**
 * 字符串格式判断
 */
public class StringFormatUtil {

    private StringFormatUtil() {}

    /**
     * 是否全为数字，空串为false
     */
    public static boolean isNumeric(String str) {
        // matches needs the whole string to fit. Only ASCII 0–9 count, so full-width digits give
        // false.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 是否全为英文字母，空串为false
     */
    public static boolean isLetter(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[a-zA-Z]+");
    }
}
