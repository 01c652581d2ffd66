/*
 * Runs the gesture setup screen in Robolectric, draws node sequences on its lock grid through
 * GestureDraw, and reads the tips text after each drawing. A drawing with too few nodes is
 * rejected, and a valid one asks for confirmation. A different confirmation is refused and stores
 * nothing, while two equal drawings finish the screen and store the gesture. After the screen
 * closes, the stored gesture is checked as a string of node indices and shown to belong to the
 * signed-in account only.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import wwcore.Core;

/** Setting up a gesture lock: drawn twice alike, at least four nodes, then stored for the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigGestureActivityTest {

    @Before
    public void signIn() {
        Core.get().signIn("zhangsan", "Zs123456");
    }

    @After
    public void signOut() {
        Core.get().signOut();
    }

    @Test
    public void gestureDrawnTwiceIsStored() {
        // STATE_SET opens the screen in the mode where drawings set a new gesture, which is the
        // mode the tips checked below follow.
        Intent intent = SettingGestureActivity.makeIntent(RuntimeEnvironment.getApplication(),
                LoginConfigGestureActivity.class, SettingGestureActivity.STATE_SET, false);
        try (ActivityController<LoginConfigGestureActivity> controller =
                     Robolectric.buildActivity(LoginConfigGestureActivity.class, intent).setup().visible()) {
            LoginConfigGestureActivity activity = controller.get();
            // The looper is idled so work posted during setup and visible() has run before
            // anything is drawn on the grid.
            shadowOf(Looper.getMainLooper()).idle();
            GestureLockView grid = activity.findViewById(R.id.gesture_lock_view);
            TextView tips = activity.findViewById(R.id.gesture_tips);

            // Three nodes are too few.
            GestureDraw.draw(grid, 0, 1, 2);
            assertEquals(activity.getString(R.string.gesture_too_short), tips.getText().toString());

            // A confirmation unlike the first drawing starts over.
            GestureDraw.draw(grid, 0, 1, 2, 5);
            assertEquals(activity.getString(R.string.gesture_confirm_tips), tips.getText().toString());
            GestureDraw.draw(grid, 0, 1, 2, 4);
            assertEquals(activity.getString(R.string.gesture_not_match), tips.getText().toString());
            assertFalse(AppLockSetting.isGestureSet());

            // The five nodes 6, 4, 2, 5, 8, drawn twice alike, pass both the length check and the
            // match check; the second drawing finishes the activity.
            GestureDraw.draw(grid, 6, 4, 2, 5, 8);
            GestureDraw.draw(grid, 6, 4, 2, 5, 8);
            assertTrue(activity.isFinishing());
        }
        assertTrue(AppLockSetting.isGestureSet());
        // The stored gesture is compared as the drawn node indices joined into one string. 6, 4,
        // 2, 5, 8 gives "64258", while "0125" from the earlier 0, 1, 2, 5 drawing does not match.
        assertTrue(AppLockSetting.checkGesture("64258"));
        assertFalse(AppLockSetting.checkGesture("0125"));

        // The gesture is the account's own: another account has none.
        Core.get().signIn("lisi", "Ls123456");
        assertFalse(AppLockSetting.isGestureSet());
    }
}
