package cn.calvarex.party.bzhyparty.wx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.activity.FiringActivity;
import cn.calvarex.party.bzhyparty.wxapi.WXEntryActivity;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

/** The screen WeChat opens: its messages, handed in as the WeChat SDK delivers them. */
public class WXEntryTest extends AppTestCase {

    @Test
    public void messageFromWeChatOpensTheAppAndShowsItsText() throws Exception {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "来自微信的党建消息";
        message.mediaObject = extend;
        entry.onGetMessageFromWXReq(message);
        assertEquals(FiringActivity.class.getName(), nextStarted().getComponent().getClassName());
        entry.onShowMessageFromWXReq(message);
        assertEquals("来自微信的党建消息", lastToast());
    }
}
