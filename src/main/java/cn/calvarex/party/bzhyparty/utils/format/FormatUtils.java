/*
 * Parses server timestamps and reformats them for display, handing back the input text unchanged
 * whenever it cannot be parsed.
 */
package cn.calvarex.party.bzhyparty.utils.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间（yyyy-MM-dd HH:mm:ss）的显示格式化
 */
public class FormatUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private FormatUtils() {
    }

    public static String formatDate(String date) {
        return formatDate(date, DEFAULT_PATTERN);
    }

    /**
     * 无法解析时原样返回
     */
    public static String formatDate(String date, String pattern) {
        Date d = parse(date);
        // Because a failed parse returns the input as it is, null input also comes back as null.
        return d == null ? date : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * 解析服务器时间，也接受只有日期的yyyy-MM-dd；失败返回null
     */
    public static Date parse(String date) {
        if (date == null) {
            return null;
        }
        // Only the length chooses the pattern, so a value such as yyyy-MM-dd HH:mm, without
        // seconds, is longer than ten characters, fails SERVER_PATTERN and is returned
        // unformatted.
        String pattern = date.length() > 10 ? SERVER_PATTERN : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
