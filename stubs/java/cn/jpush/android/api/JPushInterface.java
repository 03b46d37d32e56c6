// Stand-in for JPush (cn.jpush.android.api): there is no push service here, so the device never registers and tag requests are answered at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** Empty until the push service has registered the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** With no push server to tell, the tags are taken as set (code 0). */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }
}
