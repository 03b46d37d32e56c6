package cn.calvarex.party.bzhyparty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import partyserver.StubServer;

/**
 * Shared helper of the tests: starts the stand-in server once per run, resets its state before
 * each test, and lets the app's background loads finish on the main looper. Conscrypt stays out of
 * the JVM's security providers so that the JDK's own TLS serves the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        StubServer.reset();
        // ButterKnife's click guard reopens on a posted message; one left pending by the last
        // test would drop every bound click of this one.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
    }

    /**
     * Lets the test's own background loads end and be handled within the test, so that none of
     * them answers (say with sessionTimeOut after the next reset) while the next test runs.
     */
    @After
    public void settleLoads() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (loading() && System.currentTimeMillis() < end) {
            advance(50);
            Thread.sleep(20);
        }
        advance(50);
    }

    /** Whether an app's background load is still running. */
    protected static boolean loading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().endsWith("$LoadDataThread")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds: the app loads on its own threads, and its
     * clock moves on as the wait goes, so delayed messages come due.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            advance(50);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets delayed messages (timers, splash delays) run. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next Activity the app started, waiting for background loads that start it. */
    protected static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags from the middle of the view, down (dy > 0) or up (dy < 0), and lifts. */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the way the sign-in screen does: the server session, then the app's login state. */
    protected static void signIn(String user, String password) {
        String json = HttpDataService.login(Base64.encode(user.getBytes()), Base64.encode(password.getBytes()))
                .get("result").toString();
        App.localLogin(user, password, json);
    }
}
