/*
 * Checks that the do-not-disturb switch in an app conversation's settings is written through to
 * the conversation model. The setup picks zhangsan's first app-type conversation. The test opens
 * that chat and taps the top bar's right button, which starts the settings screen. It launches
 * that screen from the captured intent, then flips the switch on and off, reading the seat's
 * shield flag after each tap. A logged-in application resets shared state after every test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Switch;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.WwMainActivityTest;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import wwcore.Chats;

/** The settings of the data file's app conversation (通知公告) as zhangsan opens them from its chat's top bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class OpenApiDetailActivityTest {
    private static final long ZHANGSAN = 1688850000000001L;

    private Chats.Conv mConv;

    @Before
    public void setUp() {
        // findFirst().get() throws when zhangsan has no app-type conversation, so the test fails
        // before it starts rather than on a null.
        mConv = Chats.get().list(ZHANGSAN).stream().filter(c -> c.type == Chats.TYPE_APP).findFirst().get();
    }

    @After
    public void tearDown() {
        // Each test toggles state on the shared conversation model, so it is restored here to keep
        // one test's changes out of the next.
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work and listener callbacks
        // finish before the next assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The switch of a settings row. */
    private static Switch switchOf(ViewGroup row) {
        // Only direct children are scanned; a switch nested inside another layout in the row would
        // not be found and the AssertionError fires.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Switch) {
                return (Switch) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in the row");
    }

    @Test
    public void toggleDoNotDisturb() {
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), mConv.id, 0, false)).setup()) {
            idle();
            // The tap does not open the settings screen here; the next line captures the intent
            // the chat tried to start, and the test launches it by hand.
            chat.get().<TopBarView>findViewById(R.id.message_list_top_bar).getButtonView(TopBarView.BUTTON_RIGHT).performClick();
            Intent intent = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(OpenApiDetailActivity.class.getName(), intent.getComponent().getClassName());
            // The default of 0 makes a missing extra fail this check instead of passing by
            // accident.
            assertEquals(10086L, intent.getLongExtra("extra_key_open_id", 0L));
            try (ActivityController<OpenApiDetailActivity> settings =
                         Robolectric.buildActivity(OpenApiDetailActivity.class, intent).setup()) {
                idle();
                Switch noDisturb = switchOf(settings.get().findViewById(R.id.open_api_description_no_disturb_view));
                // The switch must start off, so the first click turns the shield on and the second
                // turns it off, covering both directions.
                assertFalse(noDisturb.isChecked());
                noDisturb.performClick();
                // The idle lets the switch's handler reach the model before the seat is read.
                idle();
                assertTrue(mConv.seat(ZHANGSAN).shield);
                noDisturb.performClick();
                idle();
                assertFalse(mConv.seat(ZHANGSAN).shield);
            }
        }
    }
}
