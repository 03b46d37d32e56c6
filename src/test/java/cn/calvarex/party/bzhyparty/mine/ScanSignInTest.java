package cn.calvarex.party.bzhyparty.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.CustomScanActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import partyserver.StubServer;

/** QR sign-in from the Mine tab: the app's capture screen, then the scanned code signs in. */
public class ScanSignInTest extends AppTestCase {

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

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CustomScanActivity screen = launch(CustomScanActivity.class, scan);
        TextView light = screen.findViewById(R.id.tv_switch);
        light.performClick();
        assertEquals("关闭闪光灯", light.getText().toString());

        // the camera is a device: the screen's answer is handed in as the scanner gives it
        String code = Base64.encode("{\"nId\":\"301\",\"type\":\"1\"}".getBytes("UTF-8"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code));
        waitUntil(() -> "签到成功".equals(lastToast()));
        assertEquals(3, attendance("301"));
    }

    @Test
    public void cancelledScanSignsNothing() throws Exception {
        MainActivity main = MineTest.mine();
        click(main, R.id.mine_signin);
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        advance(1000);
        assertNull(attendance("301"));
        assertNull(lastToast());
    }
}
