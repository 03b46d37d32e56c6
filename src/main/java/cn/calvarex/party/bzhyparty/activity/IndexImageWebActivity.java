/*
 * Shows a web page in an embedded WebFragment under a top bar whose back, close and share controls
 * drive that page, and can also send a local image to WeChat. onCreate reads every setting from
 * the launching Intent into fields that the click handler, the back-key handler and the share code
 * read later. Back first walks the WebView history and closes only once that history is used up,
 * except for one fixed title that always closes at once. Every exit goes through the overridden
 * finish, which returns RESULT_OK and may post a refresh message.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import de.greenrobot.event.EventBus;

import java.io.File;

public class IndexImageWebActivity extends BaseActivity {


    TextView title;
    LinearLayout llTopbarBack;
    TextView topbarClose;
    ImageButton topbarRightImg;
    TextView topbarRightText;

    private WebFragment webFragment;
    /**
     * Share mode from the Intent, default 0; only the value 2 hides the share button, and any
     * other value shows it.
     */
    private int nShared;
    private String icon, url, topTitle, newsTitle, describe;
    /**
     * When true, finish posts a Message with what 1 on EventBus before closing; it is set from the
     * isRush extra.
     */
    private boolean isRush = false;
    private boolean showClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(R.layout.index_image_web);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        url = getIntent().getStringExtra("url");
        icon = getIntent().getStringExtra("icon");
        topTitle = getIntent().getStringExtra("topTitle");
        newsTitle = getIntent().getStringExtra("newsTitle");
        describe = getIntent().getStringExtra("describe");
        nShared = getIntent().getIntExtra("nShared", 0);
        isRush = getIntent().getBooleanExtra("isRush", false);
        showClose = getIntent().getBooleanExtra("showClose", false);
        topbarClose.setVisibility(View.VISIBLE);
        title.setText(topTitle);
        title.setVisibility(View.VISIBLE);
        if (nShared != 2) {
            topbarRightImg.setVisibility(View.VISIBLE);
            topbarRightImg.setBackgroundResource(R.drawable.ic_share);
        }
        // The fragment is looked up by id in the layout inflated just above, and it is given the
        // url extra unchanged.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.index_image_webview);
        webFragment.loadUrl(url);
    }


    @Override
    public void finish() {
        // Returning the launching Intent with RESULT_OK gives the caller back the extras it sent.
        // This runs on every exit, since close, back and the back key all end here.
        setResult(RESULT_OK, getIntent());
        if (isRush) {
            Message msg = Message.obtain();
            msg.what = 1;
            EventBus.getDefault().post(msg);
        }
        super.finish();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_back://返回
                // One fixed title skips the WebView history and closes at once. Any other title,
                // including null or empty, falls through to history navigation.
                if (topTitle != null && !topTitle.equals("")) {
                    if (topTitle.equals("党费交纳")) {
                        finish();
                        return;
                    }
                }
                // While the WebView has history it steps back one page, and it closes only when
                // none is left. Example: after following two links, two presses go back and the
                // third closes the screen.
                if (webFragment.getWebView().canGoBack()) {
                    webFragment.getWebView().goBack();// 返回前一个页面
                    return;
                }
                finish();
                break;
            case R.id.topbar_close://关闭
                finish();
                break;
            case R.id.topbar_right_img://分享
                showShare(icon, url, newsTitle, describe);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the top-bar back button so the hardware key behaves the same way, and every
            // back press is consumed by returning true.
            if (topTitle != null && !topTitle.equals("")) {
                if (topTitle.equals("党费交纳")) {
                    finish();
                    return true;
                }
            }
            if (webFragment.getWebView().canGoBack()) {
                webFragment.getWebView().goBack();// 返回前一个页面
                return true;
            }
            finish();
            return true;
        }
        // Any other key returns false, reporting it as not handled here.
        return false;
    }

    /**
     * Sends a local image file to WeChat; flag 0 targets a chat and any other value targets the
     * timeline. The path is logged, set on a WXImageObject and decoded once to build a thumbnail.
     */
    public void imageShare(String imageslist, int flag) {
        Log.e("imgurl---", imageslist);
        File file = new File(imageslist);
        final boolean fileisExists = file.exists();
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imageslist);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap bitmap = BitmapFactory.decodeFile(imageslist);
        // A missing or undecodable file has no thumbnail to send.
        if (!fileisExists || bitmap == null) {
            ToastUtils.show("分享失败，图片无效");
            return;
        }
        // The thumbnail is scaled to a fixed 150 by 150 regardless of aspect ratio. The full
        // bitmap is recycled straight after, because only the scaled copy is attached.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        bitmap.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }


    /**
     * Fills OnekeyShare with fallbacks for missing fields and opens its share UI. The url is
     * required and is used as the title link, the link, the site and the site link alike.
     */
    private void showShare(String icon, String url, String newsTitle, String describe) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("分享失败，分享链接无效");
            return;
        }
        // A null icon becomes an empty string before it is logged and passed on as the image URL.
        if (icon == null) icon = "";
        String appName = AppUtils.getAppName();
        if (TextUtils.isEmpty(newsTitle))
            newsTitle = appName;
        // Example: with an app name of X and no describe, the share text becomes 来自X的分享.
        if (TextUtils.isEmpty(describe))
            describe = "来自" + appName + "的分享";
        String text = describe;
        Log.e("dev--icon:", icon);
        Log.e("dev--url:", url);
        Log.e("dev--title:", newsTitle);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(newsTitle);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setUrl(url);
        oks.setImageUrl(icon);
        oks.setSite(url);
        oks.setSiteUrl(url);
// 启动分享GUI
        oks.show(this);
    }

}
