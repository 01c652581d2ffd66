/*
 * Starts the main screen for the ZHANGSAN user and checks the process-wide EmergencyNotifyLayout
 * overlay against the unread notices in that user's conversation with app 10077. setUp clears the
 * overlay's private instance field by reflection, and tearDown detaches the overlay before
 * restoring the application. anotherNotice sends a template card through Chats, then pauses and
 * resumes the main screen so the messages list reloads. The tests check the shown count, the tap
 * that opens the conversation, and how closing the overlay or reading the notices hides it.
 */
package com.tencent.wework.common.views.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.model.pb.WwLocalRichMesage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import wwcore.Chats;

/**
 * The emergency overlay as zhangsan meets it: the data file's emergency-notify app (10077) has an
 * unread notice when the messages tab loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class EmergencyNotifyLayoutTest {
    /**
     * Ids as stored in the test data; EMERGENCY_APP is matched against a conversation's remoteId.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long EMERGENCY_APP = 10077L;

    /** The overlay is one per process: each test's application makes its own. */
    @Before
    public void setUp() throws Exception {
        // The field is private, so it is reached by reflection and set to null on the class itself
        // (a static field, hence the null target).
        Field instance = EmergencyNotifyLayout.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Detaches the overlay from its window so it does not outlive the test's screen.
        EmergencyNotifyLayout.getInstance().removeFromWindow();
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static Chats.Conv emergencyConversation() {
        // Scans the user's conversations for the one whose remote side is the emergency app, and
        // fails the test if the data has none.
        for (Chats.Conv conv : Chats.get().list(ZHANGSAN)) {
            if (conv.remoteId == EMERGENCY_APP) {
                return conv;
            }
        }
        throw new AssertionError("no emergency conversation");
    }

    /** The app sends another notice; the messages tab loads the list again (back on it). */
    private void anotherNotice(ActivityController<WwMainActivity> main) {
        WwLocalRichMesage.TemplateCard card = new WwLocalRichMesage.TemplateCard();
        card.mainTitle = new WwLocalRichMesage.MainTitle();
        card.mainTitle.title = "再次提醒";
        // Sends the card's protobuf bytes from the app into its conversation, adding one unread
        // notice.
        Chats.get().send(emergencyConversation(), EMERGENCY_APP, 1100, MessageNano.toByteArray(card), null);
        // Pausing and then resuming brings about the reload; idling runs whatever that posts.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emergencyNoticeShowsOverlayAndTapOpensItsConversation() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            EmergencyNotifyLayout layout = EmergencyNotifyLayout.getInstance();
            assertTrue(layout.isShowing());
            List<String> texts = Screens.visibleTexts(layout);
            assertTrue(texts.toString(), texts.contains("emergency_app: 紧急通知"));
            // With one unread notice, the wording has no trailing "待查看".
            assertTrue(texts.toString(), texts.contains("emergency_content: 你有 1 条紧急通知"));

            anotherNotice(main);
            texts = Screens.visibleTexts(layout);
            // A second unread notice changes the wording as well as the number.
            assertTrue(texts.toString(), texts.contains("emergency_content: 你有 2 条紧急通知待查看"));

            // Tapping opens that conversation by its id and hides the overlay.
            layout.performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(emergencyConversation().id, intent.getLongExtra(MessageListActivity.EXTRA_CONVERSATION_ID, 0));
            assertFalse(layout.isShowing());
        }
    }

    /** Closed, the overlay stays away until a new notice comes; read notices take it away. */
    @Test
    public void closedStaysAwayUntilANewNoticeAndReadOnesRemoveIt() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            EmergencyNotifyLayout layout = EmergencyNotifyLayout.getInstance();
            layout.findViewById(R.id.emergency_close).performClick();
            assertFalse(layout.isShowing());
            // A reload with the same unread notices keeps a closed overlay hidden.
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(layout.isShowing());

            anotherNotice(main);
            // A new notice brings the closed overlay back.
            assertTrue(layout.isShowing());

            // Zeroing the user's unread count marks the notices as read, so the next reload hides
            // the overlay.
            emergencyConversation().seat(ZHANGSAN).unread = 0;
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(layout.isShowing());
        }
    }
}
