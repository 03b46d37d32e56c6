package cn.calvarex.party.bzhyparty.home;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.calvarex.party.bzhyparty.AppTestCase;

/**
 * Test helper of this package. Screens opened here are destroyed after each test, so that their
 * EventBus subscribers (left in onDestroy) do not answer the next tests' events. ButterKnife's
 * click listeners take one click and drop the next until the main looper runs again (a static
 * flag), so every click here lets the looper run, and so does the end of each test.
 */
abstract class ScreenCase extends AppTestCase {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        OPENED.add(screen);
        return screen.setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The user leaves the screen for another app and comes back. */
    static void leaveAndReturn(Activity activity) {
        for (ActivityController<?> screen : OPENED) {
            if (screen.get() == activity) {
                screen.pause().stop().restart().start().resume();
            }
        }
    }

    /** Checks that the Intent starts this screen, and hands it back. */
    static Intent assertOpens(Class<? extends Activity> screen, Intent next) {
        Assert.assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    static void tap(Activity activity, int id) {
        click(activity, id);
        advance(100);
    }

    @After
    public void closeScreens() {
        advance(100);
        for (ActivityController<?> screen : OPENED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test closed itself
            }
        }
        OPENED.clear();
    }
}
