/*
 * Tests the party-work web pages: the MainActivity tab behind an SMS code gate, the
 * DangwuCodeActivity gate that forwards to DangwuH5Activity, the JS bridge those pages expose as
 * _dsbridge, and the QR code ConvertQRCodeActivity draws. call invokes the bridge as the page's
 * script would and returns its synchronous reply; async bridge methods instead answer by
 * evaluating a script, which lastScript fetches and answer picks apart. SMS codes are read back
 * from StubServer by the phone number TEL.
 */
package cn.calvarex.party.bzhyparty.dangwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.CustomScanActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.ConvertQRCodeActivity;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuCodeActivity;
import cn.calvarex.party.bzhyparty.wtsoft.dangwu.DangwuH5Activity;
import partyserver.StubServer;
import wendu.dsbridge.DWebView;

/** The party-work H5 pages: the tab's SMS gate, the page URL and the JS bridge the page calls. */
public class DangwuTest extends AppTestCase {

    /**
     * The number under which StubServer records the code sent for zhangsan; smsCode(TEL) stays
     * null until a code is requested.
     */
    static final String TEL = "13800000001";

    static MainActivity partyTab() throws Exception {
        signIn("zhangsan", "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.bottom_news_layout);
        // The gate view exists only once the tab's content is laid out, so callers can look it up
        // right after this.
        waitUntil(() -> main.findViewById(R.id.llConfirmNumView) != null);
        return main;
    }

    static void type(Activity a, String code) {
        ((TextView) a.findViewById(R.id.code_et)).setText(code);
        click(a, R.id.confirm_tv);
    }

    /** What the page's dsbridge.js gets for _dsbridge.call(method, args). */
    static String call(Activity a, String method, String args) {
        WebView web = a.findViewById(R.id.t_web_view);
        // Calls the object registered as _dsbridge with a method name and its JSON arguments,
        // returning the JSON string the page would receive.
        return ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call(method, args);
    }

    /** The answer an async bridge method sent back to the page's callback. */
    static String lastScript(Activity a) {
        // Async replies reach the page as evaluated script, so the last script run in the web view
        // holds the most recent answer.
        return shadowOf((WebView) a.findViewById(R.id.t_web_view)).getLastEvaluatedJavascript();
    }

    @Test
    public void tabAsksForSmsCodeThenShowsPage() throws Exception {
        MainActivity main = partyTab();
        WebView web = main.findViewById(R.id.t_web_view);
        // The page address loads even while the gate covers it; llConfirmNumView stays visible and
        // container_fl hidden until the code is verified.
        assertEquals("https://bzhy.example/app", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llConfirmNumView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container_fl).getVisibility());

        click(main, R.id.get_code_tv);
        waitUntil(() -> StubServer.smsCode(TEL) != null);
        type(main, StubServer.smsCode(TEL));
        waitUntil(() -> main.findViewById(R.id.container_fl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.llConfirmNumView).getVisibility());
        // The reply's data field is itself a JSON string, hence the two parses; the password must
        // not be part of it.
        JSONObject info = JSON.parseObject(JSON.parseObject(call(main, "getLoginInfo", "{}")).getString("data"));
        assertEquals("第一党支部", info.getString("partyGroupName"));
        assertEquals("zhangsan", info.getString("username"));
        assertNull(info.get("password"));
        // a page's link to a local file is not loaded in the page's web view
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///sdcard/DangJianYun/list.html");
        assertEquals("https://bzhy.example/app", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void refusedCodeRequestCanBeMadeAgain() throws Exception {
        MainActivity main = partyTab();
        // With the phone number cleared the code request is refused, and the button must stay
        // clickable so the user can ask again.
        StubServer.user("zhangsan").put("vcTel", "");
        click(main, R.id.get_code_tv);
        waitUntil(() -> "未绑定手机号".equals(lastToast()));
        assertTrue(main.findViewById(R.id.get_code_tv).isClickable());
    }

    @Test
    public void wrongOrEmptyCodeKeepsTheGate() throws Exception {
        MainActivity main = partyTab();
        click(main, R.id.get_code_tv);
        waitUntil(() -> StubServer.smsCode(TEL) != null);
        // The empty code is refused locally with an immediate toast, while the wrong code needs
        // the server's answer and so waits for its toast.
        type(main, "");
        assertEquals("请输入验证码", lastToast());
        type(main, "12345");
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llConfirmNumView).getVisibility());
        // A failed attempt leaves the sent code in place.
        assertTrue(StubServer.smsCode(TEL) != null);
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        signIn("zhangsan", "123456");
        DangwuH5Activity page = launch(DangwuH5Activity.class);
        WebView web = page.findViewById(R.id.t_web_view);
        // This activity loads a different address from the tab's.
        assertEquals("https://portal.example/app", shadowOf(web).getLastLoadedUrl());
        // the address panel is for debug builds only
        assertEquals(View.GONE, page.findViewById(R.id.debug_ll).getVisibility());

        JSONObject info = JSON.parseObject(JSON.parseObject(call(page, "getLoginInfo", "{}")).getString("data"));
        assertEquals("张三", info.getString("vcName"));
        assertEquals("zhangsan", info.getString("username"));
        assertNull(info.get("password"));
        // Synchronous bridge methods reply with code 0 and data true.
        assertEquals("{\"code\":0,\"data\":true}", call(page, "closeKeyBoard", "{}"));

        // _dscbstub names the page callback that receives the async reply; saveQRCode writes an
        // image and reports the message and the file path.
        call(page, "saveQRCode", "{\"data\":\"https://bzhy.example/app/meeting/301\",\"_dscbstub\":\"cb1\"}");
        JSONObject saved = JSON.parseObject(answer(lastScript(page)));
        assertEquals("保存成功", saved.getString("msg"));
        assertTrue(new File(saved.getString("path")).length() > 0);

        call(page, "customScan", "{\"_dscbstub\":\"cb2\"}");
        Intent scan = nextStarted();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's text comes back through onActivityResult and is passed to the page
        // unchanged through callback cb2.
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "scanned-text"));
        assertEquals("scanned-text", answer(lastScript(page)));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///sdcard/DangJianYun/list.html");
        assertEquals("https://portal.example/app", shadowOf(web).getLastLoadedUrl());

        // backToAppHome replies at once and finishes the activity.
        assertEquals("{\"code\":0,\"data\":true}", call(page, "backToAppHome", "{}"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void codeScreenOpensPageOnceVerified() throws Exception {
        signIn("zhangsan", "123456");
        DangwuCodeActivity gate = launch(DangwuCodeActivity.class);
        click(gate, R.id.get_code_tv);
        waitUntil(() -> StubServer.smsCode(TEL) != null);
        type(gate, StubServer.smsCode(TEL));
        assertEquals(DangwuH5Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        // verified within the day: the gate goes straight on to the page
        DangwuCodeActivity again = launch(DangwuCodeActivity.class);
        assertEquals(DangwuH5Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void qrCodeScreenShowsTheCodeOfItsText() throws Exception {
        String text = "党务签到:https://bzhy.example/app/meeting/301";
        ConvertQRCodeActivity screen = launch(ConvertQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConvertQRCodeActivity.class).putExtra("qr_code", text));
        // Reads the ImageView's bitmap into ARGB pixels and decodes it with ZXing; the text must
        // come back exactly, Chinese prefix and address included.
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_code_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(text, new QRCodeReader().decode(scanned).getText());
    }

    /** The value a completion handed to window[cb](...) in the script the bridge evaluated. */
    static String answer(String script) {
        // Takes the text from just after the "(" of the first "({" up to the last ".data);", the
        // JSON object handed to the callback, and returns its data field;
        // "...({\"code\":0,\"data\":\"x\"}.data);" gives "x". If either marker is missing,
        // substring throws StringIndexOutOfBoundsException.
        String json = script.substring(script.indexOf("({") + 1, script.lastIndexOf(".data);"));
        return JSON.parseObject(json).getString("data");
    }
}
