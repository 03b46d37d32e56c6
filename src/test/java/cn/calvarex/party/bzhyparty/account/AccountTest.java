/*
 * Runs the account screens against StubServer: the update offered at start, sign-in from its own
 * screen and from MainActivity, the forgotten-password reset, password change and settings. Each
 * test sets server state or preferences, launches a screen and acts on its views. It then asserts
 * on the next started Intent, toasts, dialogs, written files and the server's stored records. The
 * package-visible static helpers here are shared with AccountRulesTest.
 */
package cn.calvarex.party.bzhyparty.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import cn.calvarex.party.bzhyparty.AppTestCase;
import cn.calvarex.party.bzhyparty.R;
import cn.calvarex.party.bzhyparty.activity.ChangePasswordActivity;
import cn.calvarex.party.bzhyparty.activity.FiringActivity;
import cn.calvarex.party.bzhyparty.activity.ForgotPasswordActivity;
import cn.calvarex.party.bzhyparty.activity.IndexImageWebActivity;
import cn.calvarex.party.bzhyparty.activity.LoginInActivity;
import cn.calvarex.party.bzhyparty.activity.MainActivity;
import cn.calvarex.party.bzhyparty.activity.ReadPrivacyActivity;
import cn.calvarex.party.bzhyparty.activity.SettingActivity;
import cn.calvarex.party.bzhyparty.app.App;
import cn.calvarex.party.bzhyparty.dealt.TestLayoutActivity;
import cn.calvarex.party.bzhyparty.fragment.LoginFragment;
import cn.calvarex.party.bzhyparty.fragment.MineFragment;
import cn.calvarex.party.bzhyparty.service.HttpDataService;
import cn.calvarex.party.bzhyparty.utils.code.Base64;
import de.greenrobot.event.EventBus;
import partyserver.StubServer;

/** The start's update path, sign-in, forgotten and changed password, and settings, on the stand-in. */
public class AccountTest extends AppTestCase {

    /**
     * The phone number the forgotten-password test types, and then uses to look up the code
     * StubServer texted.
     */
    static final String TEL = "13800000001";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The dialog on top, once it shows the view with this id. */
    static Dialog dialogWith(int id) throws Exception {
        // A dialog counts only while it is showing and holds the id, so a loading dialog still on
        // top cannot satisfy a wait for a confirm dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static int loginResult(String user, String password) {
        // Calls the login request directly, with the user and password each Base64-encoded from
        // their bytes. It returns nRes from the result, or 0 if it is missing; the reset test
        // expects 1 for a match and 0 otherwise.
        return HttpDataService.login(Base64.encode(user.getBytes()), Base64.encode(password.getBytes()))
                .get("result").optInt("nRes");
    }

    static String started(Intent intent) {
        // Gives the component's class name, for comparing with Activity class names.
        return intent.getComponent().getClassName();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newerVersionOpensUpdateDialogAndDownloadsTheFile() throws Exception {
        // With vcVersionCode 2 the server reports a version newer than the app's, which brings up
        // the update dialog with its message.
        synchronized (StubServer.state()) {
            ((Map<String, Object>) StubServer.state().get("version")).put("vcVersionCode", 2);
        }
        // Storage and package-install rights are granted up front, so the download and install
        // steps run without stopping at a system prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        FiringActivity firing = launch(FiringActivity.class);

        Dialog update = dialogWith(R.id.ok_bady);
        assertEquals("修复已知问题\n优化使用体验\n", ((TextView) update.findViewById(R.id.confirm_message)).getText().toString());
        update.findViewById(R.id.ok_bady).performClick();

        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands as party.apk in the activity's external files directory.
        File apk = new File(firing.getExternalFilesDir(null), "party.apk");
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(apk)) {
            assertEquals(2, in.read(head));
        }
        // Every zip archive, and so every APK, begins with the bytes "PK"; reading two and
        // checking them shows a real archive was written.
        assertEquals("PK", new String(head, "ISO-8859-1"));
        // Three seconds on, the start screen must still be open instead of having moved on by
        // itself.
        advance(3000);
        assertFalse(firing.isFinishing());
    }

    @Test
    public void signInAsksForPrivacyFirstThenOpensMain() throws Exception {
        LoginInActivity login = launch(LoginInActivity.class, new Intent(app(), LoginInActivity.class));
        // Tapping the logo opens TestLayoutActivity; launching it with that Intent checks that the
        // screen starts.
        click(login, R.id.logo);
        launch(TestLayoutActivity.class, nextStarted());

        type(login, R.id.login_username, "zhangsan");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_login);
        // The first sign-in tap shows the privacy prompt instead of signing in.
        Dialog privacy = dialogWith(R.id.ok_bady);
        assertTrue(((TextView) privacy.findViewById(R.id.confirm_message)).getText().toString().contains("《隐私协议》"));
        privacy.findViewById(R.id.ok_bady).performClick();
        ReadPrivacyActivity read = launch(ReadPrivacyActivity.class, nextStarted());
        assertEquals("https://app.example/AppServer/AppPrivacyPolicy.html", shadowOf(read.getWebView()).getLastLoadedUrl());
        // Accepting stores "1" under "privacy", which is why the second tap below goes straight on
        // to MainActivity.
        assertEquals("1", app().getSharedPreferences("user", 0).getString("privacy", ""));

        click(login, R.id.login_login);
        assertEquals(MainActivity.class.getName(), started(nextStarted()));
        assertTrue(App.getInstance().getLoginStatus());
        assertEquals("张三", App.getInstance().getLoginInfo().getVcName());
        // Signing in also stores a push id on the user's server record.
        assertTrue(StubServer.user("zhangsan").containsKey("vcPushId"));
    }

    @Test
    public void loginFragmentInMainSignsInAndShowsMine() throws Exception {
        MainActivity main = launch(MainActivity.class);
        Message show = Message.obtain();
        // The test relies on MainActivity answering an EventBus Message with what 10002 by showing
        // LoginFragment; advancing the clock lets that posted change run.
        show.what = 10002;
        EventBus.getDefault().post(show);
        advance(10);
        waitUntil(() -> findVisible(main, LoginFragment.class) != null);

        type(main, R.id.login_username, "zhangsan");
        type(main, R.id.login_password, "123456");
        click(main, R.id.login_login);
        Dialog remind = dialogWith(R.id.ok_bady);
        // For this account, a reminder to change the password comes up first, and Mine only shows
        // after it is confirmed.
        assertEquals("请及时修改密码!", ((TextView) remind.findViewById(R.id.confirm_message)).getText().toString());
        remind.findViewById(R.id.ok_bady).performClick();
        waitUntil(() -> findVisible(main, MineFragment.class) != null);
        assertTrue(App.getInstance().getLoginStatus());
    }

    static Fragment findVisible(MainActivity main, Class<?> type) {
        // Gives the first fragment of the type that is visible, or null; hidden fragments kept in
        // the manager are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        LoginInActivity login = launch(LoginInActivity.class);
        click(login, R.id.login_forgot_password);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, nextStarted());
        Button getCode = forgot.findViewById(R.id.forgot_password_get_identify);

        type(forgot, R.id.forgot_password_tel_num, TEL);
        click(forgot, R.id.forgot_password_get_identify);
        // The button turning disabled marks the start of the resend countdown.
        waitUntil(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        String code = StubServer.smsCode(TEL);
        assertNotNull(code);
        // Advancing 60 seconds runs the countdown out, after which the button is enabled and its
        // label is reset.
        advance(60000);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        type(forgot, R.id.forgot_password_password, "new-secret");
        type(forgot, R.id.forgot_password_password_confirm, "new-secret");
        type(forgot, R.id.forgot_password_identify, code);
        click(forgot, R.id.forgot_password_submit);
        waitUntil(forgot::isFinishing);
        assertEquals("密码重置成功", lastToast());
        // The new password now signs in (1) and the old one no longer does (0), so the reset
        // changed the stored password.
        assertEquals(1, loginResult("zhangsan", "new-secret"));
        assertEquals(0, loginResult("zhangsan", "123456"));
    }

    @Test
    public void changePasswordSavesTheNewOne() throws Exception {
        signIn("zhangsan", "123456");
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, new Intent().setClass(app(), ChangePasswordActivity.class));
        type(change, R.id.change_password_password, "123456");
        type(change, R.id.change_password_new_password, "654321a");
        type(change, R.id.change_password_new_password_confirm, "654321a");
        click(change, R.id.change_password_change);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals("654321a", StubServer.user("zhangsan").get("password"));
    }

    @Test
    public void settingsKeepSwitchesCheckVersionAndSignOut() throws Exception {
        signIn("zhangsan", "123456");
        // The about URL comes from the server's info response and is passed as the "about" extra
        // the screen reads.
        String about = HttpDataService.getAllMyInfo().get("result").optString("about");
        Intent intent = new Intent(app(), SettingActivity.class).putExtra("about", about);
        SettingActivity setting = launch(SettingActivity.class, intent);
        assertEquals("v1.0", ((TextView) setting.findViewById(R.id.setting_version_new)).getText().toString());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Settings shows a loading dialog when it opens; waiting for it to close keeps the update
        // tap from landing during that load.
        waitUntil(() -> !loading.isShowing());
        click(setting, R.id.setting_update);
        assertEquals("您已是最新版本", ((TextView) dialogWith(R.id.ok_bady).findViewById(R.id.confirm_message)).getText().toString());

        ((Switch) setting.findViewById(R.id.setting_switch_voice)).setChecked(true);
        // The voice switch writes straight to the "SwitchVoice" preferences, and a fresh
        // SettingActivity reads it back checked while the shake switch stays off.
        assertTrue(app().getSharedPreferences("SwitchVoice", 0).getBoolean("voice", false));
        SettingActivity again = launch(SettingActivity.class, intent);
        assertTrue(((Switch) again.findViewById(R.id.setting_switch_voice)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.setting_switch_shock)).isChecked());

        click(setting, R.id.setting_about);
        Intent aboutPage = nextStarted();
        assertEquals(IndexImageWebActivity.class.getName(), started(aboutPage));
        // The about page opens with the same URL the screen was given.
        assertEquals(about, aboutPage.getStringExtra("url"));
        click(setting, R.id.setting_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), started(nextStarted()));

        click(setting, R.id.setting_logout);
        assertEquals(LoginInActivity.class.getName(), started(nextStarted()));
        assertFalse(App.getInstance().getLoginStatus());
        assertTrue(setting.isFinishing());
        // Signing out also removes the session on the server, not just the local sign-in state.
        assertTrue(((Map<?, ?>) StubServer.state().get("sessions")).isEmpty());
    }
}
