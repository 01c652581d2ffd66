/*
 * Exercises the login screen. A wrong password shows an error and keeps the screen, the right one
 * signs in through the core and opens the launcher, empty fields are refused on the screen itself,
 * and result 153 opens the safe-verify info screen. Before each test the core is signed out and
 * the agreement marked agreed, so the login path leads here rather than to the agreement. login()
 * fills both fields, taps the button and idles the main looper, so the core's answer is handled
 * before any assertion.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import unnamed.AccountUtil;
import unnamed.ActivityNavigator;
import unnamed.PrivacyHelper;
import wwcore.Core;

/** The login entry: the launcher's login path after the agreement, signed in by the core. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Both steps are needed: a session left by another test would skip login, and without consent
     * the launcher would show the agreement.
     */
    @Before
    public void signedOutAndAgreed() {
        Core.get().signOut();
        PrivacyHelper.setAgreed(true);
    }

    private static void login(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        // The login answer is handled on the main looper, so it must run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String errorText(LoginActivity activity) {
        TextView error = activity.findViewById(R.id.login_error);
        // Returns null when the error view is hidden, so a test can assert that no error is shown.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    @Test
    public void wrongPasswordIsRefusedRightOneOpensMain() {
        // After the agreement, the login path opens this screen.
        ActivityNavigator.launchLogin(RuntimeEnvironment.getApplication(), false, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the screen gets whatever extras the login path put
        // there.
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started).setup()) {
            LoginActivity activity = controller.get();

            login(activity, "zhangsan", "wrong-password");
            assertEquals("账号或密码错误", errorText(activity));
            assertFalse(AccountUtil.isCurrentProfileLogin());
            // A refused login starts nothing and keeps the screen open for another try.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());

            login(activity, "zhangsan", "Zs123456");
            assertTrue(AccountUtil.isCurrentProfileLogin());
            assertEquals("zhangsan", AccountUtil.getAccountName());
            // A successful login opens the launcher and closes the login screen.
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertNotNull(main);
            assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void emptyFieldIsRefusedBeforeTheCall() {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();

            // Each call replaces the previous error. The empty account is checked with a valid
            // password, and the empty password with a valid account.
            login(activity, "", "Zs123456");
            assertEquals("请输入账号", errorText(activity));
            login(activity, "zhangsan", "");
            assertEquals("请输入密码", errorText(activity));
            // Nothing went to the core: no progress was shown and nobody is signed in.
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(AccountUtil.isCurrentProfileLogin());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void result153OpensSafeVerifyInfo() {
        try (ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup()) {
            LoginActivity activity = controller.get();
            Common.UserInfo user = new Common.UserInfo();
            user.name = "张三".getBytes(StandardCharsets.UTF_8);

            // Feeds the screen a login result directly, without the core: code 153, a message and
            // a user whose name is set as UTF-8 bytes.
            activity.onLoginResult(153, 153, 0, "当前设备未通过安全认证", user);

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginSafeVerifyInfoActivity.class.getName(), intent.getComponent().getClassName());
            // This result opens another screen instead of showing an inline error.
            assertNull(errorText(activity));
            try (ActivityController<LoginSafeVerifyInfoActivity> info =
                         Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, intent).setup()) {
                assertEquals("当前设备未通过安全认证",
                        ((TextView) info.get().findViewById(R.id.safe_verify_message)).getText().toString());
                // The name screen shows the user's name after a fixed label.
                assertEquals("账号：张三", ((TextView) info.get().findViewById(R.id.safe_verify_name)).getText().toString());
            }
        }
    }
}
