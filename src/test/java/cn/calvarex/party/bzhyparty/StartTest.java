package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Map;

import cn.calvarex.party.bzhyparty.activity.FiringActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;

/**
 * The start: the manifest's launcher runs on the stand-in server and leads to the next screen,
 * which is printed and saved as target/start.png (the README's start command runs this class).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static Intent launchApp() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
        return nextStarted();
    }

    @Test
    public void startsAtSignInWhenLoggedOut() throws Exception {
        Intent next = launchApp();
        assertEquals(LoginInActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = launch(LoginInActivity.class, next);
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START reached " + screen.getClass().getSimpleName() + ", screenshot target/start.png");
    }

    @Test
    public void savedCredentialsSignInAndOpenMain() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putBoolean("loginStatus", true).putString("username", "zhangsan")
                .putString("password", "123456").commit();
        assertEquals(MainActivity.class.getName(), launchApp().getComponent().getClassName());
    }

    /** The launcher's four-second wait for the update check runs on its own thread (looked for over 50 ms). */
    private static boolean fallbackWaiting() throws Exception {
        for (int i = 0; i < 5; i++, Thread.sleep(10)) {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith(FiringActivity.class.getName() + "$")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void anUpdateCheckAnsweredAfterTheWaitOpensTheNextScreenOnce() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // created only: the loads' answers are then handled one at a time below, none by the
        // steps that show the screen
        Robolectric.buildActivity(FiringActivity.class, launcher).create();
        long end = System.currentTimeMillis() + 15000;
        while (!fallbackWaiting() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the update check's answer waits on the main thread until the four seconds have passed
        Thread.sleep(4600);
        assertEquals(LoginInActivity.class.getName(), nextStarted().getComponent().getClassName());
        advance(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
