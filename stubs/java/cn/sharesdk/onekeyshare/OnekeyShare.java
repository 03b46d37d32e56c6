// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): no share platforms here, so show() hands the title, text and link to the system share sheet.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, String> params = new HashMap<>();

    /** There is no platform login (SSO) to turn off here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        // Unlike ShareSDK's own share sheet, this stub never uses imageUrl, site or siteUrl. It
        // appends the link (url, or titleUrl if url is null) to the text.
        String url = params.get("url") != null ? params.get("url") : params.get("titleUrl");
        String text = TextUtils.isEmpty(url) ? params.get("text") : params.get("text") + "\n" + url;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.get("title"))
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, params.get("title"));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
