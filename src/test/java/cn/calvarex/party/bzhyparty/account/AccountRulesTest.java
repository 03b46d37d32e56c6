/*
 * Checks the failure paths around start, sign-in and password change: server errors, an expired
 * session, wrong or blank passwords and a declined update. It reuses AccountTest's static helpers.
 * Before a screen is driven, it edits StubServer's shared state while holding the lock on
 * StubServer.state(). It then checks toasts, dialogs, saved preferences and the server's stored
 * data. HttpDataService.handleResult is not public, so it is reached by reflection and invoked
 * with a null target because it is static.
 */
package cn.calvarex.party.bzhyparty.account;

import static cn.calvarex.party.bzhyparty.account.AccountTest.app;
import static cn.calvarex.party.bzhyparty.account.AccountTest.dialogWith;
import static cn.calvarex.party.bzhyparty.account.AccountTest.started;
import static cn.calvarex.party.bzhyparty.account.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ChangePasswordActivity;
import cn.calvarex.party.bzhyparty.activity.FiringActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.SettingActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import partyserver.StubServer;

/** The rules and error paths the start, sign-in and account screens rest on. */
public class AccountRulesTest extends AppTestCase {

    private static LoginInActivity loginScreen(String user, String password) {
        // Storing "1" under "privacy" is what accepting the privacy prompt does in AccountTest, so
        // a later sign-in tap goes straight to the request without that prompt.
        app().getSharedPreferences("user", 0).edit().putString("privacy", "1").commit();
        LoginInActivity login = launch(LoginInActivity.class);
        type(login, R.id.login_username, user);
        type(login, R.id.login_password, password);
        return login;
    }

    private static ChangePasswordActivity changePassword(String old) {
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        type(change, R.id.change_password_password, old);
        type(change, R.id.change_password_new_password, "654321a");
        type(change, R.id.change_password_new_password_confirm, "654321a");
        // Only the old password varies between callers; the new one and its confirmation are
        // always "654321a", so callers check only the outcome.
        click(change, R.id.change_password_change);
        return change;
    }

    @Test
    public void emptyReplyClosesTheLoadingDialogWithANetworkError() throws Exception {
        // Setting "version" to "unavailable" makes update.do fail with HTTP 500, and the edit
        // holds the same lock on the state map that every other state edit in these tests takes.
        synchronized (StubServer.state()) {
            StubServer.state().put("version", "unavailable"); // update.do now fails with HTTP 500
        }
        signIn("zhangsan", "123456");
        launch(SettingActivity.class);
        // The loading dialog is taken right after launch, before the failed reply can close it, so
        // the assert below checks that same dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> "网络连接异常".equals(lastToast()));
        assertFalse(loading.isShowing());
    }

    @Test
    public void sessionTimeOutSignsOutAndReturnsToSignIn() throws Exception {
        signIn("zhangsan", "123456");
        synchronized (StubServer.state()) {
            ((Map<?, ?>) StubServer.state().get("sessions")).clear();
        }
        ChangePasswordActivity change = changePassword("123456");
        assertEquals(LoginInActivity.class.getName(), started(nextStarted()));
        assertTrue(change.isFinishing());
        assertFalse(App.getInstance().getLoginStatus());
        assertFalse(app().getSharedPreferences("user", 0).getBoolean("loginStatus", true));
        // The password on the server is unchanged, which shows the change request was never
        // applied.
        assertEquals("123456", StubServer.user("zhangsan").get("password"));
    }

    @Test
    public void handleResultWrapsAnArrayAndKeepsAnObject() throws Exception {
        Method handle = HttpDataService.class.getDeclaredMethod("handleResult", Map.class, String.class);
        handle.setAccessible(true);
        Map<String, JSONObject> array = new HashMap<>();
        // A top-level array is wrapped as result.objects, keeping its order, so index 1 reads back
        // nId 2.
        handle.invoke(null, array, "[{\"nId\":1},{\"nId\":2}]");
        assertEquals(2, array.get("result").getJSONArray("objects").getJSONObject(1).getInt("nId"));
        Map<String, JSONObject> object = new HashMap<>();
        handle.invoke(null, object, "{\"nRes\":1,\"vcRes\":\"ok\"}");
        assertEquals("ok", object.get("result").getString("vcRes"));
        // A top-level object becomes result itself, and no objects key is added.
        assertFalse(object.get("result").has("objects"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginInActivity login = loginScreen("zhangsan", "wrong");
        click(login, R.id.login_login);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(App.getInstance().getLoginStatus());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Saved credentials with the wrong password make FiringActivity's automatic sign-in fail.
        // It then sends the user to sign-in with the server's own message.
        app().getSharedPreferences("user", 0).edit().putBoolean("loginStatus", true)
                .putString("username", "zhangsan").putString("password", "wrong").commit();
        launch(FiringActivity.class);
        assertEquals(LoginInActivity.class.getName(), started(nextStarted()));
        assertEquals("用户名或密码错误", lastToast());

        signIn("zhangsan", "123456");
        ChangePasswordActivity change = changePassword("wrong");
        waitUntil(() -> "原密码错误".equals(lastToast()));
        assertFalse(change.isFinishing());
        assertEquals("123456", StubServer.user("zhangsan").get("password"));
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyRequest() throws Exception {
        // A password of only spaces counts as empty.
        LoginInActivity login = loginScreen("zhangsan", "  ");
        click(login, R.id.login_login);
        assertEquals("请输入登录密码", lastToast());
        // With no session and no dialog, no sign-in request was made.
        assertTrue(((Map<?, ?>) StubServer.state().get("sessions")).isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingTheUpdateGoesOnToSignIn() throws Exception {
        synchronized (StubServer.state()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> version = (Map<String, Object>) StubServer.state().get("version");
            // Setting vcVersionCode to 2 on the server makes the start screen offer an update;
            // cancelling it must still lead on to sign-in.
            version.put("vcVersionCode", 2);
        }
        launch(FiringActivity.class);
        dialogWith(R.id.cancel_bady).findViewById(R.id.cancel_bady).performClick();
        Intent next = nextStarted();
        assertEquals(LoginInActivity.class.getName(), started(next));
    }
}
