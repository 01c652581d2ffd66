/*
 * Sends a link message that carries a document extension from LISI into a fresh group, then opens
 * that chat through the UI. It finds the row by the document's title and clicks the row's content
 * view. It then checks that the started intent targets the web view activity. Its URL keeps the
 * link's path and gains the signed-in account's vid and corpid as query parameters.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.AndroidWebViewActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.MessageListTcntDocBaseItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import unnamed.AccountUtil;
import wwcore.Chats;

/** A document lisi shares in a chat: its row opens the document in the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class TcntDocMessageTest {

    @After
    public void tearDown() {
        // Puts the logged-in application back after the test, so later tests start from the same
        // account state.
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void aDocumentRowOpensTheDocumentForTheSignedInUser() {
        Chats.Conv group = ChatGroup.create("文档群");
        WwRichmessage.TcntDocumentMessage doc = new WwRichmessage.TcntDocumentMessage();
        doc.docId = "doc-9".getBytes(StandardCharsets.UTF_8);
        doc.title = "值班表".getBytes(StandardCharsets.UTF_8);
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        // The link reuses the document's title bytes, so the text the row shows is the same
        // whichever of the two titles it reads.
        link.title = doc.title;
        link.linkUrl = "https://example.invalid/doc/9".getBytes(StandardCharsets.UTF_8);
        link.setExtension(WwRichmessage.tCNTDOCUMENTMESSAGE, doc);
        // The nano message is serialized to bytes and sent under content type 87 with LISI as the
        // sender.
        Chats.get().send(group, ChatGroup.LISI, 87, MessageNano.toByteArray(link), null);

        try (ActivityController<MessageListActivity> chat = ChatGroup.open("文档群")) {
            ListView messages = chat.get().findViewById(R.id.message_list_view);
            View row = Screens.findByText(messages, "值班表");
            // Climbs from the title label to the enclosing document row. The cast throws once the
            // climb passes the window's root, so a title outside such a row fails the test.
            while (!(row instanceof MessageListTcntDocBaseItemView)) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.message_list_content_view).performClick();
            // The click's work is posted to the main looper, so it is drained before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent web = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(AndroidWebViewActivity.class.getName(), web.getComponent().getClassName());
            // The path /doc/9 comes straight from linkUrl, while vid and corpid must equal what
            // AccountUtil reports for the current login.
            Uri url = Uri.parse(web.getStringExtra("extra_key_url"));
            assertEquals("/doc/9", url.getPath());
            assertEquals(String.valueOf(AccountUtil.getVid()), url.getQueryParameter("vid"));
            assertEquals(String.valueOf(AccountUtil.getCorpId()), url.getQueryParameter("corpid"));
        }
    }
}
