package cn.calvarex.party.bzhyparty.utils.logs;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具，输出到android.util.Log；tag为空时使用应用的默认tag
 */
public class Logger {

    private static final String TAG = "bzhyparty";
    private static final Logger logger = new Logger();

    private Logger() {
    }

    public static Logger getLogger() {
        return logger;
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? TAG : tag;
    }

    public void d(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void i(String tag, Object msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public void w(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    public void e(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
