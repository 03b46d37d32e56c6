/*
 * Robolectric tests that launch WXEntryActivity with Intents built the way WeChat sends them. A
 * ShowMessageFromWX request carrying an app-extend extInfo shows that text as a toast, and a
 * GetMessageFromWX request starts FiringActivity.
 */
package cn.calvarex.party.bzhyparty.wx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.activity.FiringActivity;
import cn.calvarex.party.bzhyparty.wxapi.WXEntryActivity;

/** The screen WeChat opens, with the request WeChat puts in its Intent. */
public class WXEntryTest extends AppTestCase {

    private static Intent opened(BaseReq request) {
        Bundle extras = new Bundle();
        // toBundle writes the request's command type and fields into the extras, which is where
        // the receiving screen reads them back.
        request.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void messagesFromWeChatShowTheirTextAndOpenTheApp() throws Exception {
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "第三党小组活动";
        show.message = new WXMediaMessage(extend);
        launch(WXEntryActivity.class, opened(show));
        assertEquals("第三党小组活动", lastToast());

        launch(WXEntryActivity.class, opened(new GetMessageFromWX.Req()));
        assertEquals(FiringActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
