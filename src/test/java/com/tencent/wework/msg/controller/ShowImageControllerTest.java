/*
 * Checks the path from an incoming picture in a chat to the full-screen viewer. It writes a small
 * real PNG into app storage and sends a file message, as lisi into the single chat with zhangsan,
 * whose URL is that local path. It opens the chat, scrolls to the new row and taps its picture. It
 * then launches the viewer from the intent the chat started and waits until the photo has a
 * drawable.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.MessageListIncomingImageItemView;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import wwcore.Chats;

/** A picture lisi sends zhangsan in their single chat, opened from the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ShowImageControllerTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void aPictureOpensFullScreen() throws Exception {
        // findFirst().get() throws if zhangsan has no single chat that includes lisi.
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        // An 8×8 PNG written with Bitmap.compress gives the viewer a file it can decode, not just
        // a path.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "现场.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The message carries the file's name, byte length and local path as its URL; the picture
        // is loaded from that path.
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        content.fileName = png.getName().getBytes(StandardCharsets.UTF_8);
        content.size = png.length();
        content.url = png.getPath().getBytes(StandardCharsets.UTF_8);
        // Content type 7 is used for the picture. The test later expects this row to render as a
        // MessageListIncomingImageItemView.
        Chats.get().send(single, LISI, 7, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ListView messages = chat.get().findViewById(R.id.message_list_view);
            // A ListView has child views only for visible rows, so the list is scrolled to the
            // last entry before its children are searched.
            messages.setSelection(messages.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            View picture = null;
            // The loop keeps overwriting the match, so if several image rows are on screen the
            // lowest one, the newest message, is tapped.
            for (int i = 0; i < messages.getChildCount(); i++) {
                if (messages.getChildAt(i) instanceof MessageListIncomingImageItemView) {
                    picture = messages.getChildAt(i);
                }
            }
            assertNotNull(picture);
            // The click goes to the picture_view inside the row, not to the row itself.
            picture.findViewById(R.id.picture_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent viewer = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(ShowImageController.class.getName(), viewer.getComponent().getClassName());
            try (ActivityController<ShowImageController> screen = Robolectric.buildActivity(ShowImageController.class, viewer).setup()) {
                ImageView photo = screen.get().findViewById(R.id.show_image_photo);
                // The image is decoded off the main thread, so this polls the looper for up to
                // about 5 s until the drawable appears.
                ShowImageViewPagerItemViewTest.waitFor(() -> photo.getDrawable() != null);
                assertNotNull(photo.getDrawable());
            }
        }
    }
}
