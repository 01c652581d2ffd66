/*
 * Covers the code screen in two modes. After a failed device check it asks for an SMS code, counts
 * down the resend button, refuses a wrong code and signs in the number's owner with the right one.
 * With a signed-in user it binds a mail address by its code and returns RESULT_OK. VerifyCodes
 * gives the code the core last sent to an address, so the tests can type the real code. Each test
 * starts signed out, and the mail test reloads the core afterwards so its change does not carry
 * over.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.zwfw.YueZhengYi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AccountUtil;
import wwcore.Core;
import wwcore.VerifyCodes;

/** The safe verification after a failed device check: an SMS code is asked, counted down and checked; a signed-in user binds a mail address by its code. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneAuthActivityTest {
    /**
     * A number the core maps to an account other than the default login; the right code signs that
     * account in.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void signedOut() {
        Core.get().signOut();
    }

    @Test
    public void codeIsAskedCountedDownAndChecked() {
        // The safe-verify screen after result 153 leads here.
        Intent info = LoginSafeVerifyInfoActivity.makeIntent(RuntimeEnvironment.getApplication(),
                LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), "", "李四");
        Intent authIntent;
        try (ActivityController<LoginSafeVerifyInfoActivity> c = Robolectric.buildActivity(LoginSafeVerifyInfoActivity.class, info).setup()) {
            // The info screen's button leads to this screen; its intent is captured before the
            // info screen closes.
            c.get().findViewById(R.id.safe_verify_button).performClick();
            authIntent = shadowOf(c.get()).getNextStartedActivity();
        }
        assertEquals(LoginBindPhoneAuthActivity.class.getName(), authIntent.getComponent().getClassName());

        try (ActivityController<LoginBindPhoneAuthActivity> c = Robolectric.buildActivity(LoginBindPhoneAuthActivity.class, authIntent).setup()) {
            LoginBindPhoneAuthActivity activity = c.get();
            VerifyInputLayout verify = activity.findViewById(R.id.bind_auth_verify_input);
            // Child 1 of the VerifyInputLayout is the get-code button, whose text carries the
            // countdown.
            TextView getCode = (TextView) verify.getChildAt(1);
            ((EditText) activity.findViewById(R.id.bind_auth_account)).setText(PHONE);

            // Asks for a code; after idle the core has sent one to PHONE and the button shows 60
            // seconds and is disabled.
            getCode.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String sms = VerifyCodes.lastSent(PHONE);
            assertNotNull(sms);
            assertEquals("60秒后重新获取", getCode.getText().toString());
            assertFalse(getCode.isEnabled());
            // 10.5 seconds take the countdown from 60 to 50; the extra half second makes sure the
            // tick at 10 seconds has run without reaching 11.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
            assertEquals("50秒后重新获取", getCode.getText().toString());

            // A wrong code is refused by the core; nobody is signed in.
            String wrong = sms.equals("000000") ? "111111" : "000000";
            verify.getInputView().setText(wrong);
            // The next button is already enabled with a code typed, so the refusal below comes
            // from the check, not from the button.
            assertTrue(activity.getNextButton().isEnabled());
            activity.getNextButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(AccountUtil.isCurrentProfileLogin());
            assertFalse(activity.isFinishing());

            // At the end of the countdown another code can be asked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
            assertEquals("获取验证码", getCode.getText().toString());
            assertTrue(getCode.isEnabled());

            // The code of the SMS signs in the number's owner and opens the main screen.
            verify.getInputView().setText(sms);
            activity.getNextButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AccountUtil.isCurrentProfileLogin());
            // The signed-in account is the one that owns PHONE, not one typed anywhere on the
            // screen.
            assertEquals("lisi", AccountUtil.getAccountName());
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(WwMainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aSignedInUserBindsAMailAddressByItsCode() {
        String mail = "zhangsan@example.com";
        // The sign-in must come first, because the bind mode acts for the current login user.
        Core.get().signIn("zhangsan", "Zs123456");
        LoginBindPhoneAuthActivity.LoginParams params = new LoginBindPhoneAuthActivity.LoginParams();
        // loggedIn true opens the screen in bind mode, which returns a result instead of signing
        // anyone in.
        params.loggedIn = true;
        try (ActivityController<LoginBindPhoneAuthActivity> c = Robolectric.buildActivity(LoginBindPhoneAuthActivity.class,
                LoginBindPhoneAuthActivity.createIntent(RuntimeEnvironment.getApplication(), params)).setup()) {
            LoginBindPhoneAuthActivity activity = c.get();
            // The switch makes the account field take a mail address, which is typed next.
            activity.findViewById(R.id.bind_auth_switch).performClick();
            ((EditText) activity.findViewById(R.id.bind_auth_account)).setText(mail);
            VerifyInputLayout verify = activity.findViewById(R.id.bind_auth_verify_input);
            verify.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The code sent to the mail address, read right after the send request has run.
            verify.getInputView().setText(VerifyCodes.lastSent(mail));
            activity.getNextButton().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The bound address is read back from the current login user's info.
            assertEquals(mail, DepartmentService.getDepartmentService().LoginUser().getInfo().email);
        } finally {
            // In finally, so it runs even if an assertion fails: reading the data file again drops
            // the address bound in memory before the next test.
            Core.get().reload();
        }
    }
}
