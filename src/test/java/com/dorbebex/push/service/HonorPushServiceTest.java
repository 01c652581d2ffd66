/*
 * Drives HonorPushService in a signed-in app under Robolectric. A push whose "data" extra holds a
 * text must post a notification with that text, and the held message must reach the conversation
 * list only after a delay. A "token" extra must be stored in preferences unless it is blank.
 * Messages go through the Chats server, which keeps a posted text until the client syncs. One test
 * builds the app with a message already held, so the app itself starts the service at launch.
 */
package com.dorbebex.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import wwcore.Chats;
import wwcore.Core;
import wwcore.OrgModels;

/** A push reaching zhangsan's phone: the notification, the sync a second later, the token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class HonorPushServiceTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void push(String extra, String value) {
        // Runs the service as the system would for one start: onCreate, then onStartCommand with
        // no flags and start id 1.
        Robolectric.buildService(HonorPushService.class, new Intent().putExtra(extra, value)).create().startCommand(0, 1);
    }

    @Test
    public void pushedMessageIsNotifiedAndSyncedIntoTheList() {
        // A one-slot array, because the callback lambda can only write to an effectively final
        // local.
        Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation("推送群", new User[]{OrgModels.user(Core.get().org().user(LISI))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        // Runs the work the main looper holds before created[0] is read below.
        shadowOf(Looper.getMainLooper()).idle();
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            ListView list = main.get().findViewById(R.id.conversation_list);
            // lisi writes from his phone: the server holds it until zhangsan's next sync.
            Chats.get().serverPost(created[0].getInfo().id, LISI, "明天九点开会");
            push("data", "李四：明天九点开会");

            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals("李四：明天九点开会",
                    shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
            // Right after the push only the notification exists, which shows that the sync does
            // not run inside the push.
            assertNull(Screens.findByText(list, "明天九点开会"));
            // Two seconds of looper time cover the delayed sync; without this idle the text stays
            // out of the list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNotNull(Screens.findByText(list, "明天九点开会"));
        }
    }

    /** zhangsan's phone starts while the server holds a text lisi sent from his phone to their group. */
    public static class HeldTextApplication extends WwMainActivityTest.LoggedInApplication {
        @Override
        public void onCreate() {
            // The message is posted before super.onCreate, so it is already on the server when the
            // signed-in app starts.
            Chats.Conv group = Chats.get().create(LISI, "值班群", Arrays.asList(ZHANGSAN, LISI));
            Chats.get().serverPost(group.id, LISI, "今晚值班改到八点");
            super.onCreate();
        }
    }

    @Test
    @Config(application = HeldTextApplication.class)
    public void textTheServerHoldsIsPushedAtTheStartAndSynced() {
        // At the start the push channel handed its messages to the manifest's push service; the system runs it.
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertEquals(HonorPushService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(HonorPushService.class, start).create().startCommand(0, 1);
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("李四：今晚值班改到八点",
                shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            // The held text is in the list once the main activity starts, with no push from the
            // test.
            assertNotNull(Screens.findByText(main.get().findViewById(R.id.conversation_list), "今晚值班改到八点"));
        }
    }

    @Test
    public void newTokenIsKeptAndBlankOneIsNot() {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("push_token", Context.MODE_PRIVATE);
        // A whitespace-only token counts as blank and leaves no key; a real one is stored under
        // "token".
        push("token", " ");
        assertNull(prefs.getString("token", null));
        push("token", "tok-42");
        assertEquals("tok-42", prefs.getString("token", null));
    }
}
