/*
 * Boots the real application without the logged-in config and follows the launcher's start: the
 * first screen must show the splash and start nothing until SPLASH_DURATION of looper time has
 * passed. It must then start the login agreement screen and finish itself.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.login.controller.LoginAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.AppContext;

/** The app starts as Android starts it and the launcher shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsSplashThenHandsOverToLogin() {
        // WwApplication ran whole in the main process: the foundation layer is up, nobody is signed in.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WwApplication);
        assertTrue(AppContext.isMainProcess);
        assertTrue(WwApplication.sIsMainProcess);
        assertFalse(AppContext.isLogined());

        // The launcher intent is resolved from the manifest's MAIN/LAUNCHER entry, so the manifest
        // is checked along with the activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WwMainActivity.class.getName(), launch.getComponent().getClassName());

        // try-with-resources closes the controller at the end, even when an assertion fails.
        try (ActivityController<WwMainActivity> controller =
                     Robolectric.buildActivity(WwMainActivity.class, launch).setup()) {
            WwMainActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Screens.visibleTexts(activity).contains("main_splash_app_name: 政务办公"));
            // showAppSplash() returns false even though the splash text is on screen.
            assertFalse(WwApplication.showAppSplash());
            // Before the splash time has passed, nothing has been started.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Advances the looper clock by exactly SPLASH_DURATION so the delayed handover runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WwMainActivity.SPLASH_DURATION));
            // A first start: the login path begins with the agreement (nothing agreed yet).
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertNotNull(login);
            assertEquals(LoginAgreementActivity.class.getName(), login.getComponent().getClassName());
            // The splash activity finishes itself once it has handed over.
            assertTrue(activity.isFinishing());
        }
    }
}
