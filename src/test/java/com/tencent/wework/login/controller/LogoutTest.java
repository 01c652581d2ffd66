/*
 * Checks the relogin dialog end to end on a plain Robolectric activity. After signing in,
 * initialising the app account and agreeing to the privacy terms, the test shows the prompt and
 * confirms it. It then checks that the account is logged out, that the login screen is started
 * with FLAG_ACTIVITY_CLEAR_TASK, and that the agreement has been cleared.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.GlobalEvents;
import unnamed.PrivacyHelper;
import wwcore.Core;

/** The relogin prompt ends the session and goes back to login; the agreement is asked again next time. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void signedInAndAgreed() {
        // Signing out first makes signIn start a fresh session even if an earlier test left one
        // open; assertNotNull fails the setup if sign-in returns nothing.
        Core.get().signOut();
        assertNotNull(Core.get().signIn("zhangsan", "Zs123456"));
        // The account is initialised and the agreement set after sign-in, so the logout has both a
        // logged-in profile and an agreement to clear.
        AccountUtil.initAppAccount();
        PrivacyHelper.setAgreed(true);
    }

    @Test
    public void reloginPromptLogsOutAndOpensLoginAgain() {
        // A bare Activity is enough to host the dialog, since only the dialog, the started intent
        // and the stored state are checked.
        try (ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup()) {
            Activity screen = c.get();
            new GlobalEvents.ReloginPrompt().showReloginDialog(screen, null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("您的登录状态已失效，请重新登录", shadowOf(dialog).getMessage().toString());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets anything the click posted to the main looper run before the state is
            // read.
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(AccountUtil.isCurrentProfileLogin());
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // Masking the flags tests only the CLEAR_TASK bit, so other flags on the intent do not
            // affect the check.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertFalse(PrivacyHelper.isAgreed());
        }
    }
}
