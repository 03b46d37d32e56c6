/*
 * Checks how JPushReceiver routes a tapped notification. Each test passes it a NOTIFICATION_OPENED
 * intent whose extras carry a JSON message id and type, then reads which activity the application
 * starts. A meeting type opens the meeting web page directly. A leave type starts the main screen,
 * which then opens the leave audit. No sign-in, unparseable extras or an unknown type all lead to
 * the launcher activity. The shadow application's queue of started activities is the state every
 * test reads, so each tap empties it first.
 */
package cn.calvarex.party.bzhyparty.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.activity.LeaveAuditingActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.MettingWebActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.jpush.receiver.JPushReceiver;
import cn.calvarex.party.bzhyparty.service.HttpConstants;

/** A tapped push notification opens its screen when signed in. */
public class PushTest extends AppTestCase {

    /** Taps a notification whose extras are the given text, and returns the screen it starts. */
    private static Intent tap(String extras) throws Exception {
        // Empties the queue so the intent returned below is the one the tap caused, not one left
        // by signIn or launch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what was started before the tap
        }
        // The extras string goes in unchanged, so a test can send text that is not JSON at all.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aMeetingPushOpensTheMeetingPageOverTheRunningApp() throws Exception {
        signIn("zhangsan", "123456");
        launch(MainActivity.class);
        Intent next = tap("{\"nMsgId\":\"301\",\"vcType\":\"会议通知\"}");
        assertEquals(MettingWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HttpConstants.MEETING_WEB + "301", next.getStringExtra("url"));
        assertEquals("301", next.getStringExtra("nid"));
        // The receiver starts the activity from a non-activity context, which on Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aLeavePushStartsTheMainScreenWhichOpensTheLeaveAudit() throws Exception {
        signIn("zhangsan", "123456");
        // With the flag cleared, the receiver starts MainActivity instead of the target screen.
        // Launching MainActivity with that intent then makes it open the audit screen for message
        // 401.
        App.mainStart = false; // the main screen is not running
        Intent main = tap("{\"nMsgId\":\"401\",\"vcType\":\"请假通知\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        launch(MainActivity.class, main);
        Intent next = nextStarted();
        assertEquals(LeaveAuditingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("401", next.getStringExtra("nID"));
    }

    @Test
    public void withoutSignInOrWithBadExtrasAPushOnlyBringsTheAppToFront() throws Exception {
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).getComponent().getClassName();
        assertEquals(launcher, tap("{\"nMsgId\":\"501\",\"vcType\":\"审核通知\"}").getComponent().getClassName());
        signIn("zhangsan", "123456");
        // With the user signed in, unparseable extras and an unknown type still reach only the
        // launcher. The final assertNull shows each tap started exactly one activity.
        assertEquals(launcher, tap("not json").getComponent().getClassName());
        assertEquals(launcher, tap("{\"nMsgId\":\"501\",\"vcType\":\"未知\"}").getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
