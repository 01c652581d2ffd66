/*
 * Tests MessageEncryptUtil for a signed-in user with encryption off. A transform request answers
 * -3 through its callback. A media session id is read out of a message's content. The
 * decrypt-failure check depends on a flag bit. A forwarded record is split into items that take
 * the outer message's conversation, sender and send time. Every test message comes from the
 * message helper with the same conversation, sender and time, and these are the values the split
 * items are checked against.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.Conversation2;
import wwcore.Core;

/** With encryption off (the data file's default) messages take the plain flow. */
@RunWith(RobolectricTestRunner.class)
public class MessageEncryptUtilTest {

    /**
     * Signs out after each test so this test's sign-in does not reach other tests.
     */
    @After
    public void signOut() {
        Core.get().signOut();
    }

    /**
     * Only the content type and bytes vary between messages; the fixed conversation id 77, sender
     * and send time are what the forwarded items are later compared with.
     */
    private static Message message(int contentType, byte[] content) {
        WwMessage.Message info = new WwMessage.Message();
        info.contentType = contentType;
        info.content = content;
        info.convType = 1;
        info.conversationId = 77L;
        info.sender = 1688850000000001L;
        info.sendTime = 1700000000;
        Message m = Message.NewMessage();
        m.setInfo(info);
        return m;
    }

    @Test
    public void encryptionOffTakesThePlainFlow() {
        Core.get().signIn("zhangsan", "Zs123456");
        // Checked right after sign-in because every assertion below assumes encryption is off.
        assertFalse(MessageEncryptUtil.IsEncryptEnable());

        // A conversation with a session still gets -3: encryption is off, nothing is transformed.
        WwConversation.Conversation info = new WwConversation.Conversation();
        info.extras = new WwConversation.Extras();
        info.extras.sessionId = "s1".getBytes(StandardCharsets.UTF_8);
        // The one-element array lets the lambda store the code; it starts at 0, so the -3 check
        // fails if the callback never runs, and passing means the callback ran before the call
        // returned.
        int[] code = {0};
        MessageEncryptUtil.transformThirdKeyMessageVctList(message(0, new byte[] {1}),
                new Conversation2(new Conversation(info)), (ret, data) -> code[0] = ret);
        assertEquals(-3, code[0]);

        // A file message's media session id is read from its content.
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.sessionId = "file-session".getBytes(StandardCharsets.UTF_8);
        // Under content type 8 the content bytes are parsed as a FileMessage, and its sessionId
        // bytes come back as a string.
        assertEquals("file-session", MessageEncryptUtil.getSessionIdByMessage(message(8, MessageNano.toByteArray(file))));

        // Only the flag's bit 0x8000 marks an encrypted message; only then does a bad decryptRet fail it.
        WwMessage.Message plain = message(0, new byte[] {1}).getInfo();
        plain.extras = new WwMessage.MessageExtras();
        plain.extras.decryptRet = 5;
        // decryptRet alone, with flag 0, does not make the message count as failed.
        assertFalse(MessageEncryptUtil.IsMessageDecryptFail(plain));
        plain.flag = 0x8000;
        assertTrue(MessageEncryptUtil.IsMessageDecryptFail(plain));

        // A forwarded record splits into its media entries; other entries are dropped.
        WwRichmessage.ForwardMessage image = new WwRichmessage.ForwardMessage();
        image.contenttype = 7;
        // The kept entry carries its FileMessage as an extension; the content-type-0 entry carries
        // none and is not returned.
        image.setExtension(WwRichmessage.fILEMESSAGE, file);
        WwRichmessage.ForwardMessage text = new WwRichmessage.ForwardMessage();
        text.contenttype = 0;
        WwRichmessage.ForwardMessages record = new WwRichmessage.ForwardMessages();
        record.messages = new WwRichmessage.ForwardMessage[] {image, text};
        List<MessageItem> items = MessageEncryptUtil.splitForwardMessages(record,
                MessageItem.buildTemp(message(4, new byte[] {1})));
        assertEquals(1, items.size());
        assertEquals(77L, items.get(0).getRemoteConversationId());
        assertEquals(1688850000000001L, items.get(0).getSenderId());
        assertEquals(1700000000L, items.get(0).getSendTime());
        // With encryption off the split item is not marked as encrypted.
        assertFalse(items.get(0).isEncryptMessage());
    }
}
