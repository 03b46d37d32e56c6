/*
 * Shows a meeting page in an embedded web view, with an attachment list and buttons to confirm
 * attendance, ask for leave or sign in by scanning a code. onCreate reads the launch extras, loads
 * the url into the WebFragment and starts the attachment request. Each request is started as a
 * LoadDataThread with one of the int constants, getDataFunction maps that constant to an
 * HttpDataService call, and httpHandlerResultData handles the reply by msg.what using the same
 * constants. The sign-in request reads the signinBean field, which the scan callback fills before
 * starting the thread. Every close path goes through finish.
 */
package cn.calvarex.party.bzhyparty.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.base.BaseActivity;
import cn.calvarex.party.bzhyparty.adapter.AppendixAdapter;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.bean.AppendixBean;
import cn.calvarex.party.bzhyparty.bean.SigninBean;
import cn.calvarex.party.bzhyparty.fragment.WebFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import cn.calvarex.party.bzhyparty.view.dialog.DialogShow;
import cn.calvarex.party.bzhyparty.view.dialog.confirm.ConfirmInterface;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ScanUtils;
import cn.calvarex.party.bzhyparty.wtsoft.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class MettingWebActivity extends BaseActivity {

    /**
     * Each constant serves both as the load index given to LoadDataThread and as the msg.what the
     * reply is handled under, so the values must stay distinct from INIT_DATA and from each other.
     */
    private static final int SIGNIN = 22;
    private static final int COME = 23;
    private static final int LEAVE = 21;
    TextView title;
    LinearLayout llTopbarBack;
    TextView topbarClose;
    ImageButton topbarRightImg;
    TextView topbarRightText;
    RecyclerView rlAppendix;
    LinearLayout llBtn;
    private WebFragment webFragment;
    private String url;
    private String icon;
    private String topTitle;
    private boolean showClose;
    private String newsTitle;
    private String describe;
    /**
     * Set from the isRush extra; when true, finish posts a Message with what 1 on the default
     * EventBus.
     */
    private boolean isRush = false;
    /**
     * Share mode from the launch intent; it is 0 when the extra is absent, and only the value 2
     * hides the share button.
     */
    private int nShared;
    /**
     * Filled by the sign-in scan callback on the main thread and read by getDataFunction when the
     * SIGNIN load runs.
     */
    private SigninBean signinBean;
    private String mSigninjson;
    private String nid;
    private static final int INIT_DATA = 20;
    private AppendixAdapter appendixAdapter;
    /**
     * Defaults to true, so the action buttons show unless the caller passes false or the server
     * status is not 0.
     */
    private boolean isShowBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_metting_web);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onEvent receives messages only while
        // the activity exists.
        EventBus.getDefault().register(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT); //半透明像素格式
        url = getIntent().getStringExtra("url");
        icon = getIntent().getStringExtra("icon");
        topTitle = getIntent().getStringExtra("topTitle");
        newsTitle = getIntent().getStringExtra("newsTitle");
        describe = getIntent().getStringExtra("describe");
        nShared = getIntent().getIntExtra("nShared", 0);
        isRush = getIntent().getBooleanExtra("isRush", false);
        // A missing nid extra leaves this null, and the nid + "" concatenations in getDataFunction
        // then send the text "null".
        nid = getIntent().getStringExtra("nid");
        showClose = getIntent().getBooleanExtra("showClose", false);
        isShowBtn = getIntent().getBooleanExtra("isShowBtn", true);

        topbarClose.setVisibility(View.VISIBLE);
        title.setText(topTitle);
        title.setVisibility(View.VISIBLE);

        // Example: with no nShared extra the value is 0, so the share icon appears; with nShared 2
        // the icon is left untouched.
        if (nShared != 2) {//2代表不显示分享按钮
            topbarRightImg.setVisibility(View.VISIBLE);
            topbarRightImg.setBackgroundResource(R.drawable.ic_share);
        }
        // The fragment comes from the layout, so it exists once setContentView has run; the page
        // load and the attachment request then proceed side by side.
        webFragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.index_image_webview);
        webFragment.loadUrl(url);
        // The dialog stays up until httpHandlerResultData closes it on the reply.
        DialogShow.showRoundProcessDialog(this);
        new Thread(new LoadDataThread(INIT_DATA)).start();
    }

    @Override
    protected Map<String, JSONObject> getDataFunction(int loadIndex, int tag, int start, Object object) {
        switch (loadIndex) {
            case INIT_DATA:
                return HttpDataService.getMeetingAttach(nid + "");
            case COME:
                return HttpDataService.confirmMeeting(nid + "");
            case SIGNIN:
                // signinBean is never null here, because the scan callback returns before starting
                // this load when parsing gives null.
                return HttpDataService.signIn(signinBean.nId, signinBean.type);
        }
        return super.getDataFunction(loadIndex, tag, start, object);
    }

    @Override
    protected void httpHandlerResultData(Message msg, JSONObject json) {
        super.httpHandlerResultData(msg, json);
        // Closes the progress dialog for every reply, including ones this switch does not handle.
        DialogShow.closeDialog();
        switch (msg.what) {
            case SIGNIN:
                ToastUtils.show(json.optString("msg"));
                break;
            case COME:
                // The server's vcResult text is shown centered for a long duration, then the page
                // closes, which also sets RESULT_OK through finish.
                Toast toast = Toast.makeText(this, json.optString("vcResult"), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                finish();
                break;
            case INIT_DATA:
                // The whole reply is parsed into AppendixBean. object holds the attachments, and
                // nStatus together with isShowBtn decides the buttons. Example: nStatus 0 with
                // isShowBtn true shows llBtn, while nStatus 1 or isShowBtn false hides it.
                final AppendixBean appendixBean = new Gson().fromJson(json.toString(), AppendixBean.class);
                if (appendixBean.nStatus == 0 && isShowBtn) {
                    llBtn.setVisibility(View.VISIBLE);
                } else {
                    llBtn.setVisibility(View.GONE);
                }
                appendixAdapter = new AppendixAdapter(appendixBean.object);
                rlAppendix.setLayoutManager(new LinearLayoutManager(this));
                rlAppendix.setAdapter(appendixAdapter);
                appendixAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The click position indexes the same list the adapter was built from, and
                        // that attachment's vcUrl is handed to whatever app handles ACTION_VIEW
                        // for it.
                        Uri uri = Uri.parse(appendixBean.object.get(position).vcUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread; only a message with what 1009 is acted on,
     * closing this page.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 1009:
                finish();
                break;
        }
    }

    /**
     * 页面关闭
     */
    @Override
    public void finish() {
        // RESULT_OK is returned with the launching intent on every close path, including back and
        // the COME reply.
        setResult(RESULT_OK, getIntent());
        // This reaches every registered Message subscriber, including this activity's own onEvent,
        // which ignores what 1.
        if (isRush) {
            Message msg = Message.obtain();
            msg.what = 1;
            EventBus.getDefault().post(msg);
        }
        super.finish();
    }

    public void OnClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Works like the hardware back key in onKeyDown. Pages with the fixed title close at
            // once; otherwise the web view steps back through its history, and the page closes
            // only when no history is left.
            case R.id.ll_topbar_back:
                if (topTitle != null && !topTitle.equals("") && topTitle.equals("党费交纳")) {
                    finish();
                    break;
                }
                if (webFragment.getWebView().canGoBack()) {
                    webFragment.getWebView().goBack();
                } else {
                    finish();
                }
                break;
            case R.id.topbar_close:
                finish();
                break;
            case R.id.topbar_right_img:
                showShare(icon, url, newsTitle, describe);
                break;
            case R.id.tv_leave:
                // The leave form opens on top, and this page stays open beneath it.
                intent = new Intent(this, LeaveActivity.class);
                intent.putExtra("nid", nid);
                startActivity(intent);
                break;
            case R.id.tv_come:
                // Only the OK button starts the COME request; cancel and dismiss do nothing, so
                // the page stays open.
                confirmAction("确认参会？", "确定", "取消", new ConfirmInterface() {
                    @Override
                    public void onOkButton() {// 确认按钮
                        DialogShow.showRoundProcessDialog(MettingWebActivity.this);
                        new Thread(new LoadDataThread(COME)).start();
                    }

                    @Override
                    public void onCancelButton() {// 取消按钮

                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.tv_singin:
                // The scanned code is expected to be Base64 text that decodes to SigninBean JSON.
                // An empty or null result sends nothing, and any other code only shows a toast.
                // new String uses the platform charset, which is UTF-8 on Android.
                ScanUtils.get().callback(new ScanUtils.Callback() {
                    @Override
                    public void onOver(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                String basejson = new String(Base64.decode(result));
                                Gson gson = new Gson();
                                // Gson returns null for empty JSON text, which the null check
                                // below also rejects.
                                signinBean = gson.fromJson(basejson, SigninBean.class);
                            } catch (RuntimeException e) {
                                // Clearing the field makes the null check reject the code instead
                                // of reusing a bean from an earlier scan.
                                signinBean = null;
                            }
                            if (signinBean == null) {
                                ToastUtils.show("签到二维码无效");
                                return;
                            }
                            DialogShow.showRoundProcessDialog(MettingWebActivity.this);
                            new Thread(new LoadDataThread(SIGNIN)).start();
                        }
                    }
                }).open(this);
                break;
        }
    }

    /**
     * 拦截点击事件,当点击返回键时,判断WebView是否可以回退,不行再finish
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the system does not also close the activity.
        // Every other key returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (topTitle != null && !topTitle.equals("") && topTitle.equals("党费交纳")) {
                finish();
                return true;
            }
            if (webFragment.getWebView().canGoBack()) {
                webFragment.getWebView().goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 微信图片分享
     *
     * @param imgUrl 本地图片路径
     * @param shard  //0为微信好友，其他为朋友圈
     */
    public void imageShare(String imgUrl, int shard) {
        Log.e("imgurl---", imgUrl);
        File file = new File(imgUrl);
        boolean exists = file.exists();
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgUrl);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
        // A missing or undecodable file has no thumbnail to send.
        if (!exists || bmp == null) {
            ToastUtils.show("分享失败，图片无效");
            return;
        }
        // The thumbnail is always 150 by 150, so a 300 by 600 image is squeezed into a square
        // rather than scaled in proportion.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        // The full-size bitmap is released once the thumbnail exists; the image itself is sent by
        // path through imgObj.
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Example: shard 0 sends to a chat session, and 1 or any other value sends to the
        // timeline.
        req.scene = shard == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    /**
     * 分享功能
     */
    private void showShare(String icon, String url, String newsTitle, String describe) {
        Log.e("wsj--icon:", icon);
        Log.e("wsj--url:", url);
        Log.e("wsj--title:", newsTitle);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(newsTitle);
        // The page url fills the title link, the shared link and both site fields, while icon is
        // sent as a remote image url.
        oks.setTitleUrl(url);
        oks.setText(describe);
        oks.setUrl(url);
        oks.setImageUrl(icon);
        oks.setSite(url);
        oks.setSiteUrl(url);
        oks.show(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan opened with this activity as host returns its result here, and ScanUtils
        // receives it so the onOver callback can run.
        ScanUtils.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
