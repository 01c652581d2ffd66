/*
 * Checks that, with an app lock set, a start routes the launcher to the matching verify screen,
 * gesture or fingerprint, and that only the right input finishes it. Each test resets the fake
 * fingerprint sensor and signs in through the core before it runs, and signs out and resets the
 * sensor after. launch() builds the launcher, waits past the splash and returns the intent it
 * started, which the test then feeds to the verify activity.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.model.AppLockSetting;
import com.tencent.wework.setting.controller.SettingGestureActivity;
import com.tencent.wework.setting.views.GestureLockView;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import wwcore.Core;
import wwdevice.FingerprintSensor;

/** With a lock set, the next start asks for it first; the right gesture or finger lets the user in. */
@RunWith(RobolectricTestRunner.class)
public class AppLockStartTest {

    @Before
    public void signIn() {
        // Resetting before the sign-in keeps sensor state from an earlier test out of this start.
        FingerprintSensor.reset();
        Core.get().signIn("zhangsan", "Zs123456");
    }

    @After
    public void signOut() {
        Core.get().signOut();
        FingerprintSensor.reset();
    }

    /** Starts the launcher and returns the screen it opened once the splash is over. */
    private static Intent launch() {
        // The started intent is read before the try closes the launcher; it is null when the
        // launcher started nothing.
        try (ActivityController<WwMainActivity> launcher = Robolectric.buildActivity(WwMainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WwMainActivity.SPLASH_DURATION));
            return shadowOf(launcher.get()).getNextStartedActivity();
        }
    }

    @Test
    public void gestureLockAsksFirstAndRefusesAWrongGesture() {
        // The set must be accepted for the lock to apply. The nodes drawn later spell the same
        // digits, 0, 1, 4, 8.
        assertTrue(AppLockSetting.setGesture("0148"));
        Intent verify = launch();
        assertNotNull(verify);
        assertEquals(SettingGestureActivity.class.getName(), verify.getComponent().getClassName());

        try (ActivityController<SettingGestureActivity> controller =
                     Robolectric.buildActivity(SettingGestureActivity.class, verify).setup().visible()) {
            SettingGestureActivity activity = controller.get();
            // Runs the posted layout work so the grid's width and height are set before drawing.
            shadowOf(Looper.getMainLooper()).idle();
            GestureLockView grid = activity.findViewById(R.id.gesture_lock_view);
            TextView tips = activity.findViewById(R.id.gesture_tips);

            // This pattern differs from the set one only in its last node, 7 instead of 8.
            GestureDraw.draw(grid, 0, 1, 4, 7);
            assertEquals(activity.getString(R.string.gesture_verify_wrong), tips.getText().toString());
            assertFalse(activity.isFinishing());

            // The matching pattern finishes the verify screen, letting the user in.
            GestureDraw.draw(grid, 0, 1, 4, 8);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void fingerPrintLockAsksFirstAndRefusesAnUnknownFinger() {
        AppLockSetting.setFingerPrintEnabled(true);
        Intent verify = launch();
        assertNotNull(verify);
        assertEquals(LoginVerifyFingerPrintActivity.class.getName(), verify.getComponent().getClassName());

        try (ActivityController<LoginVerifyFingerPrintActivity> controller =
                     Robolectric.buildActivity(LoginVerifyFingerPrintActivity.class, verify).setup()) {
            LoginVerifyFingerPrintActivity activity = controller.get();
            // The screen asks for a finger at once.
            assertTrue(FingerprintSensor.isListening());
            // A finger other than the accepted one leaves the screen open.
            FingerprintSensor.touch(3);
            assertFalse(activity.isFinishing());

            FingerprintSensor.touch(FingerprintSensor.DEFAULT_FINGER);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void noLockGoesStraightOn() {
        Intent next = launch();
        // A null intent passes as well; the check fails only if one of the two verify screens was
        // opened.
        if (next != null) {
            assertFalse(next.getComponent().getClassName().equals(LoginVerifyFingerPrintActivity.class.getName()));
            assertFalse(next.getComponent().getClassName().equals(SettingGestureActivity.class.getName()));
        }
    }
}
