/*
 * Drives the fingerprint settings screen under Robolectric against a simulated sensor and checks
 * what reaches the stored lock setting. Each test signs in the same account, builds the activity,
 * finds the switch inside its settings row and clicks it. It then follows one outcome: a
 * recognised touch, a cancelled prompt, or a device with no enrolled fingers. The sensor state is
 * static, so it is reset on both sides of each test to keep listening state and enrolled fingers
 * from leaking into other tests.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import com.tencent.wework.login.model.AppLockSetting;
import com.tencent.wework.setting.views.CommonItemView;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

import wwcore.Core;
import wwdevice.FingerprintSensor;

/** The fingerprint config: the switch asks for a finger, and the recognised one turns the lock on. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigFingerPrintActivityTest {

    @Before
    public void signIn() {
        // Every test starts from the sensor's reset state, which the first two tests rely on for
        // DEFAULT_FINGER to be recognised.
        FingerprintSensor.reset();
        Core.get().signIn("zhangsan", "Zs123456");
    }

    @After
    public void signOut() {
        // Signing out first and then resetting again leaves no session, no listening sensor and no
        // changed enrolment for whatever runs next.
        Core.get().signOut();
        FingerprintSensor.reset();
    }

    /**
     * Searches only the row's direct children and returns the first Switch. Throwing an
     * AssertionError instead of returning null turns a missing switch into a clear test failure
     * rather than a later NullPointerException.
     */
    private static Switch switchOf(CommonItemView row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof Switch) {
                return (Switch) child;
            }
        }
        throw new AssertionError("no switch in the row");
    }

    @Test
    public void recognisedFingerTurnsTheLockOn() {
        try (ActivityController<LoginConfigFingerPrintActivity> controller =
                     Robolectric.buildActivity(LoginConfigFingerPrintActivity.class).setup()) {
            LoginConfigFingerPrintActivity activity = controller.get();
            Switch toggle = switchOf(activity.findViewById(R.id.finger_print_switch));
            // The switch starts visible and off, so the click below is a request to turn the lock
            // on.
            assertEquals(View.VISIBLE, toggle.getVisibility());
            assertFalse(toggle.isChecked());

            // The click does not turn the lock on by itself: it starts the sensor listening and
            // shows a prompt that waits for a finger.
            toggle.performClick();
            assertTrue(FingerprintSensor.isListening());
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());

            // An unknown finger is refused; the sensor listens on.
            assertTrue(FingerprintSensor.touch(7));
            assertFalse(AppLockSetting.isFingerPrintEnabled());
            assertFalse(activity.isFinishing());
            assertTrue(FingerprintSensor.isListening());

            // The recognised finger enables the lock, closes the prompt and finishes the screen
            // before touch returns, with no looper idling in between.
            assertTrue(FingerprintSensor.touch(FingerprintSensor.DEFAULT_FINGER));
            assertTrue(AppLockSetting.isFingerPrintEnabled());
            assertFalse(prompt.isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cancelledPromptLeavesTheLockOff() {
        try (ActivityController<LoginConfigFingerPrintActivity> controller =
                     Robolectric.buildActivity(LoginConfigFingerPrintActivity.class).setup()) {
            Switch toggle = switchOf(controller.get().findViewById(R.id.finger_print_switch));
            toggle.performClick();
            // BUTTON_POSITIVE is the prompt's cancelling action in this flow. The main looper is
            // idled so anything the click posted has run before the checks.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancelling stops the sensor listening and leaves both the switch and the stored
            // setting off.
            assertFalse(FingerprintSensor.isListening());
            assertFalse(toggle.isChecked());
            assertFalse(AppLockSetting.isFingerPrintEnabled());
        }
    }

    @Test
    public void noEnrolledFingerPointsToTheSystemSettings() {
        // Called with no arguments, this leaves the sensor with no enrolled fingers before the
        // activity is built.
        FingerprintSensor.setEnrolledFingers();
        try (ActivityController<LoginConfigFingerPrintActivity> controller =
                     Robolectric.buildActivity(LoginConfigFingerPrintActivity.class).setup()) {
            LoginConfigFingerPrintActivity activity = controller.get();
            Switch toggle = switchOf(activity.findViewById(R.id.finger_print_switch));
            // With nothing enrolled, the click neither checks the switch nor starts listening; a
            // tips dialog is shown instead.
            toggle.performClick();
            assertFalse(toggle.isChecked());
            assertFalse(FingerprintSensor.isListening());

            AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(tips);
            assertTrue(tips.isShowing());
            // The second action, OK, opens the system settings (the device has them).
            ComponentName settingsApp = new ComponentName("com.android.settings", "com.android.settings.Settings");
            // Robolectric's package manager knows no settings activity by default. Registering one
            // with a filter for ACTION_SETTINGS in the default category lets an implicit settings
            // intent resolve here, as it would on a real device.
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settingsApp);
            IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settingsApp, filter);
            tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity returns the intent recorded by startActivity, so null would
            // mean the OK click started nothing.
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertNotNull(settings);
            assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
            assertFalse(AppLockSetting.isFingerPrintEnabled());
        }
    }
}
