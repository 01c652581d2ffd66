package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;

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
import java.util.stream.Collectors;

import wwcore.Chats;
import wwcore.Favorites;

/** The chat's multi-select: 多选 on lisi's first message, the two others ticked, then an edit tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MessageMultiSelectTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final String[] TEXTS = {"第一条", "第二条", "第三条"};
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        mGroupName = "多选群" + (++sGroupCount);
        mConv = ChatGroup.create(mGroupName);
        for (String text : TEXTS) {
            Chats.get().send(mConv, ChatGroup.LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent(text), null);
        }
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the chat, 多选 on the first message's sheet, taps the other two rows, then the edit tab TAB. */
    private ActivityController<MessageListActivity> selectAllThenTap(String tab) {
        ActivityController<MessageListActivity> chat = ChatGroup.open(mGroupName);
        View root = chat.get().getWindow().getDecorView();
        Screens.findByText(root, TEXTS[0]).performLongClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        shadowOf(sheet).clickOnItem(items.indexOf("多选"));
        idle();
        for (int i = 1; i < TEXTS.length; i++) {
            View row = Screens.findByText(root, TEXTS[i]);
            while (!(row instanceof MessageListBaseItemView)) {
                row = (View) row.getParent();
            }
            row.performClick();
            idle();
        }
        View tabView = Screens.findByText(chat.get().findViewById(com.zwfw.YueZhengYi.R.id.message_list_edit_tab), tab);
        ((View) tabView.getParent()).performClick();
        idle();
        return chat;
    }

    @Test
    public void favoritesTabCollectsTheTickedMessages() {
        try (ActivityController<MessageListActivity> chat = selectAllThenTap("收藏")) {
            List<Long> collected = Favorites.get().list(ZHANGSAN).stream().map(f -> f.messageId).collect(Collectors.toList());
            for (Chats.Msg message : mConv.messages.subList(mConv.messages.size() - 3, mConv.messages.size())) {
                assertTrue(collected + " " + message.id, collected.contains(message.id));
            }
            assertEquals(View.VISIBLE, chat.get().findViewById(com.zwfw.YueZhengYi.R.id.message_list_bottom).getVisibility());
        }
    }

    @Test
    public void forwardTabOneByOneSendsTheTickedMessagesToThePickedChat() {
        int before = mConv.messages.size();
        try (ActivityController<MessageListActivity> chat = selectAllThenTap("转发")) {
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(sheet).clickOnItem(Arrays.asList(shadowOf(sheet).getItems()).indexOf("逐条转发"));
            idle();
            Intent pick = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals("李四：第一条\n李四：第二条\n李四：第三条", pick.getCharSequenceExtra("select_extra_key_forward_summary").toString());
            try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup()) {
                idle();
                CommonSelectActivityTest.tapRow(picker.get(), mGroupName);
                shadowOf(chat.get()).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
                idle();
            }
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertEquals(before + 3, mConv.messages.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(TEXTS[i], mConv.messages.get(before + i).text());
            assertEquals(ZHANGSAN, mConv.messages.get(before + i).sender);
        }
    }
}
