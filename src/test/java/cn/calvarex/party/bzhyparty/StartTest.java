package cn.calvarex.party.bzhyparty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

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
}
