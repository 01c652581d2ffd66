/*
 * Checks two forward paths into the single chat between ZHANGSAN and ChatGroup.LISI. The first
 * test forwards three group messages merged, through the contact picker and handleForwardResult.
 * The second calls forwardMessage directly on an emotion with enterprise options. setUp finds the
 * group and the single chat among ZHANGSAN's conversations and seeds the group with three texts
 * from LISI, so the group's last three items are those texts in order. The assertions read the
 * single chat's message list in the Chats model and compare its size before and after.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.CommonSelectActivityTest;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.ContactPickerResult;
import unnamed.MessageManager;
import wwcore.Chats;

/**
 * zhangsan forwards three of lisi's messages in 办公室工作群 to the single chat with lisi through the
 * forward picker, merged as one chat record (one by one: MessageMultiSelectTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ForwardMessagesTest {
    private static final long ZHANGSAN = 1688850000000001L;
    /**
     * Sent in this order, so the merged record's entries are checked against the same indexes.
     */
    private static final String[] TEXTS = {"第一条", "第二条", "第三条"};

    private Chats.Conv mGroup;
    private Chats.Conv mSingle;

    @Before
    public void setUp() {
        // The group is matched by name and the single chat by type and membership; the name test
        // runs first, so the group is never taken as the single chat.
        for (Chats.Conv conv : Chats.get().list(ZHANGSAN)) {
            if ("办公室工作群".equals(conv.name)) {
                mGroup = conv;
            } else if (conv.type == Chats.TYPE_SINGLE && conv.members.contains(ChatGroup.LISI)) {
                mSingle = conv;
            }
        }
        for (String text : TEXTS) {
            // Sent as LISI, so these three texts are the group's newest messages when the chat
            // opens.
            Chats.get().send(mGroup, ChatGroup.LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent(text), null);
        }
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the group's chat, picks 李四 in the forward picker (merged) and hands its result
     * with the group's last three messages to the chat's forward.
     */
    private void forwardToLisiMerged() {
        Intent intent = MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), mGroup.id, 0, false);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup()) {
            idle();
            List<MessageItem> items = MessageManager.getInstance().getMessageItems(mGroup.id);
            // The last three items are the setUp texts, because nothing else is sent to the group
            // before this point.
            List<MessageItem> picked = items.subList(items.size() - 3, items.size());
            // Builds the picker's forward intent from the group chat; the merge extra is what the
            // first test expects to turn the three picks into a single new message.
            Intent pick = ContactPickerResult.createForwardIntent(chat.get(), 0, mGroup.id, 0L, "", "", "", null, 0, 0)
                    .putExtra(MessageManager.EXTRA_MERGE_FORWARD, true);
            try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup()) {
                idle();
                CommonSelectActivityTest.tapRow(picker.get(), "李四");
                // The tap must finish the picker with RESULT_OK; its result intent carries the
                // chosen contact into handleForwardResult together with the picked items.
                assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
                MessageManager.handleForwardResult(chat.get(), shadowOf(picker.get()).getResultIntent(), picked, false, 0);
                idle();
            }
        }
    }

    @Test
    public void mergedTheyArriveAsOneChatRecord() throws Exception {
        int before = mSingle.messages.size();
        forwardToLisiMerged();
        assertEquals(before + 1, mSingle.messages.size());
        Chats.Msg record = mSingle.last();
        // The record is expected with content type 4 and ZHANGSAN as sender, and its bytes must
        // parse as WwRichmessage.ForwardMessages.
        assertEquals(4, record.contentType);
        assertEquals(ZHANGSAN, record.sender);
        WwRichmessage.ForwardMessages entries = WwRichmessage.ForwardMessages.parseFrom(record.content);
        assertEquals(3, entries.messages.length);
        // Each entry keeps LISI as its uin and its own text, read back through the RICHMESSAGE
        // extension, in sending order.
        for (int i = 0; i < 3; i++) {
            assertEquals(ChatGroup.LISI, entries.messages[i].uin);
            assertEquals(TEXTS[i], RichTextMessageItem.textOf(entries.messages[i].getExtension(WwRichmessage.rICHMESSAGE)));
        }
    }

    /**
     * An emotion without a url forwarded to the enterprise side (its media converted) still
     * arrives: the conversion reports it has nothing to convert, and the send goes on.
     */
    @Test
    public void emotionWithoutUrlForwardedToEnterpriseArrives() throws Exception {
        WwRichmessage.EmotionMessage emotion = new WwRichmessage.EmotionMessage();
        // Only md5 is set, so the emotion has no url.
        emotion.md5 = "0123456789abcdef".getBytes("UTF-8");
        Message original = Message.NewMessage();
        // Content type 29 is paired with the EmotionMessage bytes, and the same value is asserted
        // on the copy that arrives.
        original.getInfo().contentType = 29;
        original.getInfo().content = MessageNano.toByteArray(emotion);
        MessageManager.ForwardOptions options = new MessageManager.ForwardOptions();
        options.enterprise = true;
        int before = mSingle.messages.size();
        // The forward runs with null as its first argument and the single chat as target; idle
        // lets the queued conversion and send finish before the count is checked.
        MessageManager.getInstance().forwardMessage(null, mSingle.id, MessageItem.build(original), 0L, options);
        idle();
        assertEquals(before + 1, mSingle.messages.size());
        assertEquals(29, mSingle.last().contentType);
        assertEquals(ZHANGSAN, mSingle.last().sender);
    }
}
