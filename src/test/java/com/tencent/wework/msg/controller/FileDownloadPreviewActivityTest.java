/*
 * Sends a file message from lisi into the single chat through the core, opens that chat, taps the
 * file row and follows the preview screen's download button. sendAndTap produces the preview
 * intent, and openAndDownload downloads once and then reopens the preview. buttonAfterDownload
 * polls until a download running on its own thread has ended. The file's url is its local path in
 * the app's files directory, so deleting and rewriting that file decides whether a download
 * succeeds. Checked texts come from Screens.visibleTexts, where each appears as a view id name, a
 * colon and the text.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.MessageListIncomingFileItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import wwcore.Chats;

/** lisi sends zhangsan a file in their single chat; zhangsan opens it from the chat and downloads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class FileDownloadPreviewActivityTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Advances the main looper's clock by two seconds and runs everything that falls due, so
     * messages posted with delays of up to two seconds also run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** lisi sends the file at that address; zhangsan taps its row in their chat: the preview it opens. */
    private static Intent sendAndTap(File file) throws Exception {
        // Finds the existing single chat; get() throws if there is none.
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        // Name, size and url are taken from the file itself; the url is the plain local path,
        // which is where the download reads from.
        content.fileName = file.getName().getBytes(StandardCharsets.UTF_8);
        content.size = file.length();
        content.url = file.getPath().getBytes(StandardCharsets.UTF_8);
        // Sent by lisi with content type 8, so the message appears as an incoming file row in
        // zhangsan's chat.
        Chats.get().send(single, LISI, 8, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            settle();
            ListView messages = chat.get().findViewById(R.id.message_list_view);
            // A ListView only creates views for visible positions, so it is scrolled to the new
            // last message before its row is searched for.
            messages.setSelection(messages.getCount() - 1);
            settle();
            View row = Screens.findByText(messages, file.getName());
            // Walks up from the name text to the whole file row, whose content view is the part
            // whose click opens the preview.
            while (!(row instanceof MessageListIncomingFileItemView)) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.message_list_content_view).performClick();
            settle();
            // Only the intent is kept; the chat activity is closed when the method returns.
            Intent preview = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(FileDownloadPreviewActivity.class.getName(), preview.getComponent().getClassName());
            return preview;
        }
    }

    /** lisi sends the file; zhangsan taps its row, downloads it in the preview and opens it again: that preview's texts. */
    private static ActivityController<FileDownloadPreviewActivity> openAndDownload(String name, String text) throws Exception {
        // Each call writes a fresh file, so the size shown after download is the byte length of
        // the UTF-8 text.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Intent preview = sendAndTap(file);
        try (ActivityController<FileDownloadPreviewActivity> screen =
                     Robolectric.buildActivity(FileDownloadPreviewActivity.class, preview).setup()) {
            settle();
            // The first screen must offer the download. It is closed after one click and a settle,
            // and a new screen is built from the same intent so its state reflects the finished
            // download.
            assertTrue(Screens.visibleTexts(screen.get()).contains("file_preview_download_btn: 下载"));
            screen.get().findViewById(R.id.file_preview_download_btn).performClick();
            settle();
        }
        // Opened again: the downloaded file, and the check's state when the corp checks files.
        ActivityController<FileDownloadPreviewActivity> again =
                Robolectric.buildActivity(FileDownloadPreviewActivity.class, preview).setup();
        settle();
        return again;
    }

    @Test
    public void aFileMessageOpensItsPreviewAndDownloads() throws Exception {
        try (ActivityController<FileDownloadPreviewActivity> preview = openAndDownload("会议纪要.txt", "三点开会")) {
            // Downloaded: the button opens it now.
            List<String> texts = Screens.visibleTexts(preview.get());
            assertTrue(texts.toString(), texts.contains("file_preview_download_btn: 打开文件"));
            // "三点开会" is four characters of three bytes each in UTF-8, so the file is 4 × 3 = 12
            // bytes, shown as 12B.
            assertTrue(texts.toString(), texts.contains("file_preview_size_tv: 12B"));
        }
    }

    @Test
    public void aDownloadThatFailedIsTriedAgain() throws Exception {
        // The file is not at its address when zhangsan first downloads it; the second try finds it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "晚到的.txt");
        Files.write(file.toPath(), "明天见".getBytes(StandardCharsets.UTF_8));
        Intent preview = sendAndTap(file);
        // The content is read before deleting the file, so the same bytes can be written back for
        // the second try.
        byte[] text = Files.readAllBytes(file.toPath());
        assertTrue(file.delete());
        try (ActivityController<FileDownloadPreviewActivity> screen =
                     Robolectric.buildActivity(FileDownloadPreviewActivity.class, preview).setup()) {
            settle();
            screen.get().findViewById(R.id.file_preview_download_btn).performClick();
            // buttonAfterDownload is called twice, once for the failure message and once for the
            // check. This is harmless, since it only waits and reads; a failed download must leave
            // the button ending in the resume wording.
            assertTrue(buttonAfterDownload(screen.get()), buttonAfterDownload(screen.get()).endsWith("继续下载"));
            // Putting the file back at the same path is what lets the second click succeed.
            Files.write(file.toPath(), text);
            screen.get().findViewById(R.id.file_preview_download_btn).performClick();
            assertTrue(buttonAfterDownload(screen.get()), buttonAfterDownload(screen.get()).endsWith("打开文件"));
        }
    }

    /** The download button's text once the download (on its own thread) has ended and the button shows again. */
    private static String buttonAfterDownload(FileDownloadPreviewActivity screen) throws InterruptedException {
        // Polls at most 250 times until the button shows again. Each pass makes a real 20 ms sleep
        // for the download thread and a two-second advance of the looper's clock. If the button
        // never shows, the current text is returned and the caller's assertion reports it.
        settle();
        TextView button = screen.findViewById(R.id.file_preview_download_btn);
        for (int i = 0; i < 250 && !button.isShown(); i++) {
            Thread.sleep(20);
            settle();
        }
        return button.getText().toString();
    }

    @Test
    public void aFileFailingTheCheckShowsTheCheckAndItsDetails() throws Exception {
        // The data file's check words hold "机密": the server found it in the file when lisi sent it.
        try (ActivityController<FileDownloadPreviewActivity> preview = openAndDownload("周报.txt", "本周工作（机密）")) {
            // The check result is found by its whole text: the result phrase followed by the
            // details link.
            TextView result = Screens.findByText(preview.get().getWindow().getDecorView(), "文件疑似含有敏感信息 了解详情");
            Spanned link = (Spanned) result.getText();
            // The details link is the first ClickableSpan in the text; its onClick is called on
            // the TextView, as a tap on the link would.
            link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(result);
            shadowOf(Looper.getMainLooper()).idle();
            // The details open as the latest dialog, and one of its texts must end with the reason
            // that names the matched word.
            Dialog details = ShadowDialog.getLatestDialog();
            List<String> texts = Screens.visibleTexts(details.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("文件含有敏感信息：机密")));
        }
    }
}
