/*
 * Follows a first start: with nothing agreed, the launcher's hand-over to login lands on the
 * agreement screen. That screen carries one link span for each of its two names, ignores Back,
 * asks again on Disagree and, on Agree, records consent, finishes and opens the login entry.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.wework.common.controller.AndroidWebViewActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.zwfw.YueZhengYi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.ActivityNavigator;
import unnamed.PrivacyHelper;
import unnamed.PrivacyPolicySpan;
import unnamed.SoftwareLicenseSpan;

/** A first start goes from the launcher through the agreement; Agree goes on to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginAgreementActivityTest {

    @Test
    public void firstStartShowsAgreementThenAgreeOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The test needs a state with no earlier consent; anything agreed before it would send the
        // launcher elsewhere.
        assertFalse(PrivacyHelper.isAgreed());

        // The launcher's hand-over to login lands on the agreement while nothing is agreed.
        Intent agreementIntent;
        try (ActivityController<WwMainActivity> launcher = Robolectric.buildActivity(WwMainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WwMainActivity.SPLASH_DURATION));
            // Read from the launcher's shadow after the splash, while the launcher is still open.
            agreementIntent = shadowOf(launcher.get()).getNextStartedActivity();
        }
        assertNotNull(agreementIntent);
        assertEquals(LoginAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());

        try (ActivityController<LoginAgreementActivity> controller =
                     Robolectric.buildActivity(LoginAgreementActivity.class, agreementIntent).setup()) {
            LoginAgreementActivity activity = controller.get();

            // The text carries the two link spans over their names.
            TextView content = activity.findViewById(R.id.tvAgreementContent);
            Spanned text = (Spanned) content.getText();
            SoftwareLicenseSpan[] software = text.getSpans(0, text.length(), SoftwareLicenseSpan.class);
            PrivacyPolicySpan[] privacy = text.getSpans(0, text.length(), PrivacyPolicySpan.class);
            // Exactly one span of each type must be on the text.
            assertEquals(1, software.length);
            assertEquals(1, privacy.length);
            String softwareName = activity.getString(R.string.login_agreement_conent_software);
            // Each span must cover exactly its name string from the resources, no more and no
            // less.
            assertEquals(softwareName, text.subSequence(text.getSpanStart(software[0]), text.getSpanEnd(software[0])).toString());
            assertEquals(activity.getString(R.string.login_agreement_conent_privacy),
                    text.subSequence(text.getSpanStart(privacy[0]), text.getSpanEnd(privacy[0])).toString());

            // A link opens the page in the web screen.
            software[0].onClick(content);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(AndroidWebViewActivity.class.getName(), web.getComponent().getClassName());

            // Back is ignored.
            activity.onBackPressed();
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(activity.isFinishing());

            // Disagree asks again in a dialog; its positive button only closes it.
            activity.findViewById(R.id.tvDisagree).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            // On the Disagree dialog the positive button only dismisses it; the screen stays open
            // and consent is still not recorded.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());
            assertFalse(PrivacyHelper.isAgreed());

            // Agree keeps the consent, closes the agreement and opens the login entry.
            activity.findViewById(R.id.tvAgree).performClick();
            // Consent is stored before the screen finishes and the login entry opens.
            assertTrue(PrivacyHelper.isAgreed());
            assertTrue(activity.isFinishing());
            // The login intent is read from the application's shadow, not the agreement
            // activity's.
            Intent login = shadowOf(app).getNextStartedActivity();
            assertNotNull(login);
            // Compared against ActivityNavigator.LOGIN_ENTRY_CLASS rather than a fixed class.
            assertEquals(ActivityNavigator.LOGIN_ENTRY_CLASS, login.getComponent().getClassName());
        }
    }
}
