/*
 * Sends a picture from the album screen into an existing single chat and checks that chat's last
 * message. The test writes a JPEG into the cache directory, serves it through a stub media
 * provider, opens the chat and taps the album button. It builds the album activity from the intent
 * the chat started for a result, picks the picture and sends it. It then waits for the album to
 * finish, hands the album's result back to the chat, and reads the sent message from the core.
 * sPicture links the test to the provider, so it must be set before the album queries.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.tencent.wework.launch.WwMainActivityTest;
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

import wwcore.Chats;

/** zhangsan sends lisi a picture from the album, from their single chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class CustomAlbumActivityTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    /**
     * Absolute path of the picture the provider reports; the test sets it before the provider is
     * registered.
     */
    private static String sPicture;

    /** The device's media store, holding one picture (Robolectric has none). */
    public static class MediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and order, and returns one row with the id, the path, the
         * file's size in bytes and 1000L. MatrixCursor.addRow throws unless the projection has
         * exactly four columns, which are filled in that order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, sPicture, new File(sPicture).length(), 1000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Polls at most 50 times with 20 ms sleeps, about one second in all, and stops early once the
     * album is finishing. The last idle runs whatever the finish posted; if the album never
     * finishes, the assertions below catch it.
     */
    private static void idle(Activity album) throws InterruptedException {
        // The album copies the picture off the main thread before it finishes.
        for (int i = 0; i < 50 && !album.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedPictureIsSentIntoTheChat() throws Exception {
        // Granting both the per-media permissions and READ_EXTERNAL_STORAGE covers whichever of
        // them the album checks at the simulated SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "现场.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        sPicture = picture.getAbsolutePath();
        // Registers the stub under the authority "media", the one the platform media store uses,
        // so the album's queries reach it.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        // The single chat between the two users is found among zhangsan's conversations; get()
        // throws if the loaded data has none.
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            chat.get().findViewById(R.id.message_edit_bar_album).performClick();
            // The album is opened for a result, so its intent is taken from the started-for-result
            // record and reused below to deliver the result back.
            Intent albumIntent = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
            try (ActivityController<CustomAlbumActivity> album = Robolectric.buildActivity(CustomAlbumActivity.class, albumIntent).setup()) {
                // The camera tile comes first, then the picture.
                ((GridView) album.get().findViewById(R.id.custom_album_grid)).performItemClick(null, 1, 1);
                album.get().findViewById(R.id.custom_album_send).performClick();
                idle(album.get());
                // receiveResult matches the result to the request by this same intent and passes
                // the album's result intent to the chat's onActivityResult.
                shadowOf(chat.get()).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album.get()).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle();
            }
            Chats.Msg sent = single.last();
            // The last message must have content type 7 and come from the signed-in user who
            // picked the picture.
            assertEquals(7, sent.contentType);
            assertEquals(ZHANGSAN, sent.sender);
        }
    }
}
