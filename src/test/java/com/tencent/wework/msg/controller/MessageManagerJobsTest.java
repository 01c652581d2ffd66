package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.RichTextMessageItem;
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
import org.robolectric.shadows.ShadowToast;

import wwcore.Chats;
import wwcore.Core;
import wwcore.OrgModels;

/**
 * MessageManager's jobs as zhangsan reaches them in a chat: a group with lisi and wangwu, made
 * fresh for each test, in which lisi has written "收到了".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MessageManagerJobsTest {

    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        mGroupName = "管理测试群" + (++sGroupCount);
        final Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation(mGroupName,
                new User[]{OrgModels.user(Core.get().org().user(LISI)), OrgModels.user(Core.get().org().user(WANGWU))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        idle();
        mConv = Chats.get().byId(created[0].getInfo().id);
        Chats.get().send(mConv, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("收到了"), null);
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
            ListView list = main.get().findViewById(R.id.conversation_list);
            View row = Screens.findByText(list, mGroupName);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup();
            idle();
            return chat;
        }
    }

    private static void send(MessageListActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.message_edit_bar_input)).setText(text);
        activity.findViewById(R.id.message_edit_bar_send).performClick();
        idle();
    }

    /** A muted sender is told why (SendMessageCallbackWrapper) and the text does not reach the group. */
    @Test
    public void mutedSenderIsToldAndNothingIsSent() {
        mConv.forbidden.add(ZHANGSAN);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertEquals("你已被群主禁言，无法发送消息", ShadowToast.getTextOfLatestToast());
            assertEquals("收到了", mConv.last().text());
        }
    }

    /** In a group muted for all, only the owner and the admins may send. */
    @Test
    public void groupMutedForAllLetsOnlyAdminsSend() {
        mConv.owner = LISI;
        mConv.forbidAll = true;
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertEquals("群主已开启全员禁言，无法发送消息", ShadowToast.getTextOfLatestToast());
            assertEquals("收到了", mConv.last().text());

            mConv.admins.add(ZHANGSAN);
            ShadowToast.reset();
            send(chat.get(), "我是管理员");
            assertEquals("我是管理员", mConv.last().text());
            assertFalse(ShadowToast.shownToastCount() > 0);
        }
    }
}
