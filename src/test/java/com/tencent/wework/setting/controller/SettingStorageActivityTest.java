/*
 * Tests the storage screen against real files. Sparse files of set sizes go into the download and
 * cache folders, and StatFs figures are registered, before the screen opens. The screen counts on
 * a background thread, so waitFor polls the labels while draining the main looper. The tests check
 * the GB labels before and after the cache cleanup. They also cover the download list screen,
 * which deletes a file, and the chat clean screen, which marks a group's history as deleted. The
 * finally block then restores that group's history and unread count in the shared core.
 */
package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.setting.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import unnamed.AppContext;

import wwcore.Chats;

/** The storage screen: the sizes of the app's files, the cache cleanup, the two clean screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class SettingStorageActivityTest {
    /**
     * 1,048,576 bytes.
     */
    private static final long MB = 1024 * 1024;
    private static final long ZHANGSAN = 1688850000000001L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static File put(String dir, String name, long size) throws IOException {
        File file = new File(dir, name);
        // Creates missing parent folders, so a name like img/1.jpg lands in a new img folder under
        // the cache.
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly size bytes without writing them.
            raf.setLength(size);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (the counts run on a background thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s of waiting. The assertion after the loop fails
        // the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(ActivityController<SettingStorageActivity> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private static float gb(ActivityController<SettingStorageActivity> screen, int id) {
        // Drops the GB unit so a label like 0.06GB parses as 0.06.
        return Float.parseFloat(text(screen, id).replace("GB", ""));
    }

    @Test
    public void showsTheSizesAndCleaningTheCacheLowersThem() throws Exception {
        put(FileUtil.getFileDownloadDir(), "report.pdf", 20 * MB);
        put(AppContext.context.getCacheDir().getPath(), "img/1.jpg", 60 * MB);
        ShadowStatFs.registerStats("/", 16_000_000, 8_000_000, 8_000_000); // two 64 GB volumes (files, system)
        try (ActivityController<SettingStorageActivity> screen =
                     Robolectric.buildActivity(SettingStorageActivity.class).setup()) {
            // The labels start at 0GB, so waiting for the cache label to change means the first
            // count has arrived.
            waitFor(() -> !text(screen, R.id.cacheSizeTxt).equals("0GB"));
            // 60 MB is 60/1024 ≈ 0.0586 GB, shown with two decimals as 0.06GB. 20 MB is ≈ 0.0195
            // GB, shown as 0.02GB.
            assertEquals("0.06GB", text(screen, R.id.cacheSizeTxt));
            assertEquals("0.02GB", text(screen, R.id.dowoloadSizeTxt));
            assertEquals("占手机存储空间0.1%", text(screen, R.id.storagePercentTxt));
            float total = gb(screen, R.id.storageTxt);
            // The total must hold at least the cache and the download, 0.06 + 0.02 = 0.08 GB.
            assertTrue(total >= 0.08f);
            // the "other" field: what is neither cache nor download, not a time
            assertTrue(gb(screen, R.id.storageOtherSizeTxt) < 0.01f + 0.001f);
            assertTrue(screen.get().findViewById(R.id.cacheFileBtn).isEnabled());

            screen.get().findViewById(R.id.cacheFileBtn).performClick();
            // Once the cleanup's background work finishes, the cache reads 0GB, the total is
            // lower, and the download is untouched.
            waitFor(() -> text(screen, R.id.cacheSizeTxt).equals("0GB"));
            assertTrue(gb(screen, R.id.storageTxt) < total);
            assertEquals("0.02GB", text(screen, R.id.dowoloadSizeTxt));
            // An empty cache leaves the cleanup button disabled.
            assertFalse(screen.get().findViewById(R.id.cacheFileBtn).isEnabled());
        }
    }

    @Test
    public void theCleanScreensDeleteADownloadAndListTheChats() throws Exception {
        File download = put(FileUtil.getFileDownloadDir(), "old.zip", MB);
        try (ActivityController<SettingStorageActivity> screen =
                     Robolectric.buildActivity(SettingStorageActivity.class).setup()) {
            // Waits until the 1 MB download has been counted.
            waitFor(() -> !text(screen, R.id.dowoloadSizeTxt).equals("0GB"));
            // The label is a count without a leading zero, such as 3, followed by 个聊天.
            assertTrue(text(screen, R.id.tvCleanChatsNum).matches("[1-9]\\d*个聊天"));

            screen.get().findViewById(R.id.downloadFileBtn).performClick();
            ShadowActivity.IntentForResult list = shadowOf(screen.get()).getNextStartedActivityForResult();
            // The download list is opened for a result under request code 111, and that intent
            // builds the list screen.
            assertEquals(111, list.requestCode);
            try (ActivityController<SettingStorageCleanMainListActivity> files =
                         Robolectric.buildActivity(SettingStorageCleanMainListActivity.class, list.intent).setup()) {
                ((View) Screens.findByText(files.get().getWindow().getDecorView(), "old.zip").getParent()).performClick();
                assertFalse(download.exists());
            }

            screen.get().findViewById(R.id.llCleanQuitChat).performClick();
            Intent chats = shadowOf(screen.get()).getNextStartedActivity();
            Chats.Seat seat = null;
            // Keeps ZHANGSAN's seat in the chat with that name. If no chat has the name, seat
            // stays null and the next line fails the test.
            for (Chats.Conv conv : Chats.get().list(ZHANGSAN)) {
                seat = conv.name.equals("办公室工作群") ? conv.seat(ZHANGSAN) : seat;
            }
            // Saved so that the finally block can put the unread count back.
            int unread = seat.unread;
            try (ActivityController<SettingStorageCleanChatActivity> clean =
                         Robolectric.buildActivity(SettingStorageCleanChatActivity.class, chats).setup()) {
                ((View) Screens.findByText(clean.get().getWindow().getDecorView(), "办公室工作群").getParent()).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(Screens.visibleTexts(clean.get()).toString().contains("已清理"));
                // Cleaning the chat records deleted history on the seat, and the screen reports it
                // as cleaned.
                assertFalse(seat.deleted.isEmpty());
            } finally {
                seat.deleted.clear(); // the core's chats outlive the test: the history comes back for the others
                // Puts back the unread count saved before the cleanup.
                seat.unread = unread;
            }
        }
    }
}
