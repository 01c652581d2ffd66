/*
 * Exercises the picture viewer page's long-press menu and its retry after a failed load. Helpers
 * write 8×8 PNGs into app storage and open the viewer on a path. A menu helper long-presses the
 * photo and clicks an item of the resulting dialog by its text. Favourite and delete need a real
 * chat message, so those tests first send one and pass its conversation and message ids in the
 * intent. Other tests check effects outside the viewer: a file in public Pictures, a forwarded
 * message, an ACTION_VIEW intent. waitFor polls the main looper, and ShowImageControllerTest also
 * uses it.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ContactPickerResult;
import wwcore.Chats;
import wwcore.Favorites;

/** The viewer's page: its long-press menu (save to album, forward, favourite, delete, open with) and a failed load tried again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ShowImageViewPagerItemViewTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /** Idles the main looper until the condition holds (Glide loads on its own threads); up to 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 s. On timeout it returns quietly
        // and leaves the failure to the caller's own assertion.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds flushes callbacks that background loading posted
        // in the same moment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File picture(String name) throws Exception {
        // The same name always maps to the same file under getFilesDir(), so a second call
        // overwrites it; aFailedLoadIsTriedAgainOnATap relies on this.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static ActivityController<ShowImageController> open(String path) throws Exception {
        // The viewer gets only the image path and the top-bar flag, with no conversation or
        // message ids.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageController.class)
                .putExtra(ShowImageController.EXTRA_IMAGE_ID, path).putExtra(ShowImageController.EXTRA_HAS_TOP_BAR, true);
        ActivityController<ShowImageController> screen = Robolectric.buildActivity(ShowImageController.class, intent).setup();
        ImageView photo = screen.get().findViewById(R.id.show_image_photo);
        // The helper returns only after a drawable is set, so menu actions act on a loaded
        // picture.
        waitFor(() -> photo.getDrawable() != null);
        return screen;
    }

    /** Long-presses the picture and taps the menu's item of that text. */
    private static void menu(Activity screen, String item) {
        // performLongClick returns true only if a long-click listener handled it, so a missing
        // menu fails here rather than on a null dialog.
        assertTrue(screen.findViewById(R.id.show_image_photo).performLongClick());
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The item list is printed in the failure message, so a renamed or missing entry shows
        // what the sheet actually offered.
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertTrue(items.toString(), items.contains(item));
        // clickOnItem takes the index, found by the item's exact text.
        shadowOf(sheet).clickOnItem(items.indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveToAlbumWritesThePicture() throws Exception {
        File png = picture("保存.png");
        // Media read permissions are granted before the viewer opens, so the save runs without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        try (ActivityController<ShowImageController> screen = open(png.getPath())) {
            menu(screen.get(), "保存到相册");
        }
        // The copy is expected under the public Pictures directory with the same file name and
        // byte-for-byte equal contents.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "保存.png");
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void forwardSendsThePictureToThePickedContact() throws Exception {
        File png = picture("转发.png");
        try (ActivityController<ShowImageController> screen = open(png.getPath())) {
            menu(screen.get(), "转发");
            // Forwarding starts a contact picker for a result. The test answers it directly with
            // RESULT_OK and one selected contact.
            Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
            WwUser.User info = new WwUser.User();
            info.remoteId = LISI;
            // The contact handed back is built from a user proto that carries only lisi's remote
            // id.
            User lisi = ContactService.getService().RefreshExtraUserInfo(new User(info));
            shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(
                    ContactPickerResult.EXTRA_SELECTED_CONTACTS, new ContactItem[] {new ContactItem(1, lisi, false)}));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the viewer closes, the forwarded picture must be the last message in the single
        // chat with lisi, with type 7 and the same file name.
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        Chats.Msg last = single.messages.get(single.messages.size() - 1);
        assertEquals(7, last.contentType);
        assertEquals("转发.png", new String(WwRichmessage.FileMessage.parseFrom(last.content).fileName, "UTF-8"));
    }

    @Test
    public void aChatPictureGoesToTheFavorites() throws Exception {
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        File png = picture("收藏.png");
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        content.fileName = png.getName().getBytes("UTF-8");
        content.url = png.getPath().getBytes("UTF-8");
        // Sending a real message gives a message id. The favourite is later matched by this id.
        Chats.Msg message = Chats.get().send(single, LISI, 7, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            // The conversation and message ids tie the viewer to that chat message, which the
            // favourite entry refers to.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageController.class)
                    .putExtra(ShowImageController.EXTRA_IMAGE_ID, png.getPath())
                    .putExtra(ShowImageController.EXTRA_CONVERSATION_ID, single.id)
                    .putExtra(ShowImageController.EXTRA_MESSAGE_ID, message.id);
            try (ActivityController<ShowImageController> screen = Robolectric.buildActivity(ShowImageController.class, intent).setup()) {
                menu(screen.get(), "收藏");
            }
        }
        // zhangsan's favourites must contain an entry whose messageId is the sent message's id.
        assertTrue(Favorites.get().list(ZHANGSAN).stream().anyMatch(f -> f.messageId == message.id));
    }

    @Test
    public void deleteRemovesTheChatPictureAndClosesTheViewer() throws Exception {
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        File png = picture("删除.png");
        WwRichmessage.FileMessage content = new WwRichmessage.FileMessage();
        content.fileName = png.getName().getBytes("UTF-8");
        content.url = png.getPath().getBytes("UTF-8");
        Chats.Msg message = Chats.get().send(single, LISI, 7, MessageNano.toByteArray(content), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageController.class)
                .putExtra(ShowImageController.EXTRA_IMAGE_ID, png.getPath())
                .putExtra(ShowImageController.EXTRA_CONVERSATION_ID, single.id)
                .putExtra(ShowImageController.EXTRA_MESSAGE_ID, message.id);
        // Both activities are opened in one try-with-resources, so both are closed at the end, in
        // reverse order.
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup();
                ActivityController<ShowImageController> screen = Robolectric.buildActivity(ShowImageController.class, intent).setup()) {
            menu(screen.get(), "删除");
            // Delete asks for confirmation first; the positive button of the latest dialog
            // confirms it.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After confirming, the viewer finishes itself.
            assertTrue(screen.get().isFinishing());
        }
        // The deletion is checked in zhangsan's seat: the message id must be in its deleted set.
        assertTrue(single.seat(ZHANGSAN).deleted.contains(message.id));
    }

    @Test
    public void openWithAnotherAppHandsThePictureToTheDevicesViewer() throws Exception {
        File png = picture("打开.png");
        try (ActivityController<ShowImageController> screen = open(png.getPath())) {
            menu(screen.get(), "用其他应用打开");
        }
        // The intent is read from the application's shadow, not the activity's; the check is that
        // its data path equals the file's path.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(png.getPath(), view.getData().getPath());
    }

    @Test
    public void aFailedLoadIsTriedAgainOnATap() throws Exception {
        // No file exists at this path yet, so the first load must fail.
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "稍后.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageController.class)
                .putExtra(ShowImageController.EXTRA_IMAGE_ID, missing.getPath());
        try (ActivityController<ShowImageController> screen = Robolectric.buildActivity(ShowImageController.class, intent).setup()) {
            View tip = screen.get().findViewById(R.id.show_image_text);
            // After the failure the tip is visible, the progress indicator is gone and the photo
            // has no drawable.
            waitFor(() -> tip.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(View.GONE, screen.get().findViewById(R.id.show_image_progress).getVisibility());
            ImageView photo = screen.get().findViewById(R.id.show_image_photo);
            assertNull(photo.getDrawable());

            // The picture is written now at the same path the viewer already holds, and the
            // assertion confirms the paths match.
            assertEquals(missing.getPath(), picture("稍后.png").getPath());
            // Tapping the tip reloads the same path. Success leaves a drawable and hides the tip
            // again.
            tip.performClick();
            waitFor(() -> photo.getDrawable() != null);
            assertNotNull(photo.getDrawable());
            assertEquals(View.GONE, tip.getVisibility());
        }
    }
}
