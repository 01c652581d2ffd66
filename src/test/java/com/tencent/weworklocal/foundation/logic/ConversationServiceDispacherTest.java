/*
 * Walks one conversation through the service the current profile hands out after sign-in: it
 * creates a group with two colleagues, sends a text, reads the history, renames, pins, lists and
 * searches, then revokes first as a non-sender and then as the sender. Each service call answers
 * through a callback that runs only when the main looper is drained. Results are therefore caught
 * in one-element arrays or AtomicReferences and checked after idle(). The message sent as zhangsan
 * is handed to the revoke call after signing in as lisi, so the refusal comes from the sender
 * check.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.logic.search.SearchMessageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountUtil;
import wwcore.CoreData;
import wwcore.OrgModels;
import wwcore.Core;

/**
 * Conversations through the dispatcher the profile hands out, over the default data file
 * (zhangsan and lisi can sign in; wangwu is a colleague).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationServiceDispacherTest {

    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails the test unless the login callback reports 0 and the profile then counts as logged in;
     * starting at -100 makes a callback that never ran fail the first assertion.
     */
    private static void signIn(String account, String password) {
        int[] code = {-100};
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .Login(account, password, (result, retCode, step, tips) -> code[0] = result);
        idle();
        assertEquals(0, code[0]);
        assertTrue(AccountUtil.isCurrentProfileLogin());
    }

    /**
     * Looks the vid up in the core's org data and converts it to the model User that the service
     * methods take.
     */
    private static User user(long vid) {
        CoreData.OrgUser u = Core.get().org().user(vid);
        return OrgModels.user(u);
    }

    /**
     * Builds a plain text message with content type 0 and the string packed by
     * RichTextMessageItem, which textOf unpacks again when the history is checked.
     */
    private static Message text(String s) {
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = 0;
        info.content = RichTextMessageItem.toContent(s);
        Message m = Message.NewMessage();
        m.setInfo(info);
        return m;
    }

    @Test
    public void createSendReadRenamePinRevokeSearch() {
        signIn("zhangsan", "Zs123456");
        ConversationService service = ConversationService.getService();
        assertTrue(service instanceof ConversationServiceDispacher);

        AtomicReference<Conversation> conv = new AtomicReference<>();
        service.CreateConversation("项目组", new User[]{user(LISI), user(WANGWU)}, null, null, false, true, 0, null,
                (code, c, msg) -> {
                    assertEquals(0, code);
                    conv.set(c);
                });
        idle();
        assertNotNull(conv.get());

        AtomicReference<Message> sent = new AtomicReference<>();
        service.SendMessage(conv.get(), text("周五上午开会"), new com.tencent.weworklocal.foundation.callback.ISendMessageCallback() {
            @Override
            public void onResult(int errorCode, Conversation conversation, Message message) {
                assertEquals(0, errorCode);
                sent.set(message);
            }

            @Override
            public void onProgress(Message message, long now, long total) {
            }
        });
        idle();
        assertNotNull(sent.get());

        // Lambdas may capture only effectively final locals, so a one-element array holds the
        // result the callback writes.
        Message[][] history = {null};
        service.GetHistoryMessage(conv.get(), null, 0, false, (code, messages) -> history[0] = messages);
        idle();
        assertEquals(1, history[0].length);
        assertEquals("周五上午开会", RichTextMessageItem.textOf(history[0][0].getInfo().content));

        // The list shows it first; after renaming and pinning it has the new name and is pinned.
        Conversation[][] list = {null};
        // All three calls are queued before one idle, and the assertions rely on the rename and
        // the pin being done before the list is read; the first entry's last message must also be
        // the one just sent.
        service.ModifyConversationName(conv.get(), "周会", (code, c, msg) -> assertEquals(0, code));
        service.SetTop(conv.get(), true, (code, c) -> assertEquals(0, code));
        service.GetConversationList((code, cs) -> list[0] = cs);
        idle();
        assertEquals("周会", list[0][0].getInfo().name);
        assertTrue(list[0][0].getInfo().isStickied);
        assertEquals(sent.get().getInfo().id, list[0][0].getInfo().lastMessage.id);

        SearchMessageResult[] found = {null};
        service.SearchMessagesInConversation("开会", conv.get(), (code, r) -> found[0] = r);
        idle();
        assertEquals(1, found[0].getSize());

        // Only the sender may revoke: lisi is refused, zhangsan succeeds.
        signIn("lisi", "Ls123456");
        int[] refused = {-100};
        // A fresh service is taken after the new sign-in; -100 keeps a callback that never ran
        // apart from any real code.
        ConversationService.getService().RevokeMessage(sent.get(), (code, m) -> refused[0] = code);
        idle();
        assertEquals(wwcore.Chats.ERR_NOT_SENDER, refused[0]);

        signIn("zhangsan", "Zs123456");
        int[] revoked = {-100};
        // Revoke and the history request share one idle, so the history is read after the revoke
        // has gone through and shows the message revoked with an empty content array.
        ConversationService.getService().RevokeMessage(sent.get(), (code, m) -> revoked[0] = code);
        ConversationService.getService().GetHistoryMessage(conv.get(), null, 0, false, (code, messages) -> history[0] = messages);
        idle();
        assertEquals(0, revoked[0]);
        assertEquals(wwcore.Chats.STATE_REVOKED, history[0][0].getInfo().state);
        assertEquals(0, history[0][0].getInfo().content.length);
    }
}
