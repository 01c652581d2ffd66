package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.OrgModels;

/**
 * The chat, as zhangsan reaches it from the messages tab: a group with lisi and wangwu, made fresh
 * for each test, in which lisi has written "收到了".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MessageListActivityTest {

    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        mGroupName = "测试群" + (++sGroupCount);
        CoreData.OrgUser lisi = Core.get().org().user(LISI);
        CoreData.OrgUser wangwu = Core.get().org().user(WANGWU);
        final Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation(mGroupName,
                new User[]{OrgModels.user(lisi), OrgModels.user(wangwu)}, null, null, false, true, 0, null,
                (code, c, msg) -> created[0] = c);
        idle();
        mConv = Chats.get().byId(created[0].getInfo().id);
        Chats.get().send(mConv, LISI, Chats.CONTENT_TEXT, Chats.textContent("收到了"), null);
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the group's row on the messages tab and opens the chat that it starts. */
    private ActivityController<MessageListActivity> openChat() {
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            WwMainActivity activity = main.get();
            ListView list = activity.findViewById(R.id.conversation_list);
            TextView name = Screens.findByText(list, mGroupName);
            View row = (View) name.getParent();
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup();
            idle();
            return chat;
        }
    }

    private static List<String> texts(MessageListActivity activity) {
        return Screens.visibleTexts(activity);
    }

    private static void send(MessageListActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.message_edit_bar_input)).setText(text);
        activity.findViewById(R.id.message_edit_bar_send).performClick();
        idle();
    }

    /** Long-presses the message showing the text and taps the sheet's item. */
    private static void choose(MessageListActivity activity, String message, String item) {
        Screens.findByText(activity.getWindow().getDecorView(), message).performLongClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertTrue(items.toString(), items.contains(item));
        shadowOf(sheet).clickOnItem(items.indexOf(item));
        idle();
    }

    @Test
    public void openFromListShowsHistoryAndClearsUnread() {
        assertEquals(1, mConv.seat(ZHANGSAN).unread);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            List<String> texts = texts(chat.get());
            assertTrue(texts.toString(), texts.contains("message_content: 收到了"));
            assertTrue(texts.toString(), texts.contains("message_title: 李四"));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(0, mConv.seat(ZHANGSAN).unread);
        }
    }

    @Test
    public void sentTextShowsOutgoingAndReachesTheOthers() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertTrue(texts(chat.get()).contains("message_content: 下午见"));
            assertEquals("", ((TextView) chat.get().findViewById(R.id.message_edit_bar_input)).getText().toString());
            Chats.Msg last = mConv.last();
            assertEquals("下午见", last.text());
            assertEquals(ZHANGSAN, last.sender);
            assertTrue(Chats.get().visible(mConv, LISI).contains(last));
        }
    }

    @Test
    public void blankTextIsNotSent() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            int before = mConv.messages.size();
            send(chat.get(), "   ");
            assertEquals(before, mConv.messages.size());
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "复制");
            ClipboardManager clipboard = (ClipboardManager) chat.get().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("收到了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void replyQuotesTheMessage() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "回复");
            assertTrue(texts(chat.get()).contains("message_edit_bar_quote_text: 引用：收到了"));
            send(chat.get(), "好的");
            List<String> texts = texts(chat.get());
            assertFalse(texts.toString(), texts.contains("message_edit_bar_quote_text: 引用：收到了"));
            assertTrue(texts.toString(), texts.contains("message_content: 好的"));
            assertTrue(texts.toString(), texts.stream().filter(t -> t.endsWith("收到了")).count() >= 2);
        }
    }

    @Test
    public void revokeLeavesTheNotice() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "发错了");
            choose(chat.get(), "发错了", "撤回");
            // The first revoke tells the time limit; its confirm revokes.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            List<String> texts = texts(chat.get());
            assertFalse(texts.toString(), texts.contains("message_content: 发错了"));
            assertTrue(texts.toString(), texts.contains("message_system_info_content: 你撤回了一条消息"));
            assertTrue(mConv.last().isRevoked());
        }
    }

    @Test
    public void forwardOpensThePicker() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "转发");
            Intent picker = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(CommonSelectActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals("收到了", picker.getCharSequenceExtra("select_extra_key_forward_summary").toString());
        }
    }
}
