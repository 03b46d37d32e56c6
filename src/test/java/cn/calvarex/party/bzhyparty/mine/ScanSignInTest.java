/*
 * Robolectric tests of QR sign-in from the Mine tab, each starting from MineTest.mine(). The
 * success test launches CustomScanActivity from the Intent the tab started and hands its barcode
 * view a decoded result the way the decoder posts one. It then passes the screen's result back to
 * MainActivity. The other two tests give MainActivity a cancelled result or a result holding a
 * plain URL. Every test judges the outcome by zhangsan's attendance in StubServer's meetings table
 * and by the last toast.
 */
package cn.calvarex.party.bzhyparty.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.CustomScanActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import partyserver.StubServer;

/** QR sign-in from the Mine tab: the app's capture screen, then the scanned code signs in. */
public class ScanSignInTest extends AppTestCase {

    /**
     * nId is stored as a number, so it is compared as decimal text: "301" matches 301. Gives
     * zhangsan's attendance as an int, or null when there is no such meeting, no attend map or no
     * entry for zhangsan.
     */
    private static Object attendance(String meetingId) {
        for (Map<String, Object> m : StubServer.table("meetings")) {
            if (meetingId.equals(String.valueOf(((Number) m.get("nId")).longValue()))) {
                Map<?, ?> attend = (Map<?, ?>) m.get("attend");
                return attend == null || attend.get("zhangsan") == null ? null : ((Number) attend.get("zhangsan")).intValue();
            }
        }
        return null;
    }

    @Test
    public void scannedMeetingCodeSignsIn() throws Exception {
        MainActivity main = MineTest.mine();
        click(main, R.id.mine_signin);
        Intent scan = nextStarted();
        assertEquals(CustomScanActivity.class.getName(), scan.getComponent().getClassName());

        // Set before launch, so the screen starts on a device that has a camera flash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CustomScanActivity screen = launch(CustomScanActivity.class, scan);
        TextView light = screen.findViewById(R.id.tv_switch);
        light.performClick();
        // After one tap, the switch offers to turn the flash off.
        assertEquals("关闭闪光灯", light.getText().toString());

        // the camera is a device: the decoded code reaches the screen's barcode view as its decoder sends it
        List<DataSource> beeps = new ArrayList<>();
        // Every sound the MediaPlayer loads is recorded and given a length of 100 ms and no
        // preparation delay, so the test can count beeps.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> {
            beeps.add(sound);
            return new MediaInfo(100, 0);
        });
        // The code is meeting 301's JSON, encoded with the app's own Base64.
        String code = Base64.encode("{\"nId\":\"301\",\"type\":\"1\"}".getBytes("UTF-8"));
        BarcodeView view = ((DecoratedBarcodeView) screen.findViewById(R.id.dbv_custom)).getBarcodeView();
        // resultHandler is private in BarcodeView. The Message below carries what a successful
        // decode posts to it. sendToTarget only queues the Message, so advance(10) is what runs
        // it.
        Field decoded = BarcodeView.class.getDeclaredField("resultHandler");
        decoded.setAccessible(true);
        Message.obtain((Handler) decoded.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)).sendToTarget();
        advance(10);
        assertEquals(1, beeps.size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        waitUntil(() -> "签到成功".equals(lastToast()));
        assertEquals(3, attendance("301"));
    }

    @Test
    public void cancelledScanSignsNothing() throws Exception {
        MainActivity main = MineTest.mine();
        click(main, R.id.mine_signin);
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        // advance(1000) gives any request time to run. After that, a null attendance and no toast
        // show that nothing was recorded or shown.
        advance(1000);
        assertNull(attendance("301"));
        assertNull(lastToast());
    }

    @Test
    public void aCodeThatIsNoMeetingCodeSignsNothingIn() throws Exception {
        MainActivity main = MineTest.mine();
        click(main, R.id.mine_signin);
        // SCAN_RESULT holds a plain URL instead of the encoded meeting JSON, so the app refuses it
        // with a toast.
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "https://example.com/?id=301"));
        advance(1000);
        assertEquals("签到二维码无效", lastToast());
        assertNull(attendance("301"));
    }
}
