// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the screen WeChat opens. It reads the request WeChat puts in the Intent's extras with the WeChat SDK, chosen by its command type: a show-message request's message (with an app-extend object's extInfo) goes to onShowMessageFromWXReq, a get-message request to onGetMessageFromWXReq; then it closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        int command = extras == null ? ConstantsAPI.COMMAND_UNKNOWN : extras.getInt("_wxapi_command_type");
        if (command == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            onShowMessageFromWXReq(copy(new ShowMessageFromWX.Req(extras).message));
        } else if (command == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            // a get-message request carries no message of its own
            onGetMessageFromWXReq(new WXMediaMessage());
        }
        finish();
    }

    private static WXMediaMessage copy(com.tencent.mm.opensdk.modelmsg.WXMediaMessage sent) {
        if (sent == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (sent.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject extend = new WXAppExtendObject();
            extend.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) sent.mediaObject).extInfo;
            msg.mediaObject = extend;
        }
        return msg;
    }

    /** WeChat sends a message to the app. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
