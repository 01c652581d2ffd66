/*
 * Covers the video viewer: opening it from a chat row, playing a local file, download and failure
 * tips, progress, pause and resume, replay after a playback error, and the long-press menu
 * (forward, favourite, open with). The video() and file() helpers build a message with size 4 and
 * write a 4-byte file to match it. Videos come from a local URL, a file pre-placed at
 * FileDownloadEngine's transfer path, or no file at all. Downloads and saves finish on other
 * threads, so waitFor polls the looper and asserts at the end. Results are read from the player's
 * state, the shadow VideoView's path, tip texts, toasts and the chat and favourite models.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerSaasItemView;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactPickerResult;
import wwcore.Chats;
import wwcore.Favorites;

/**
 * A video lisi sends zhangsan in their single chat: opened from the chat, downloaded, saved to the album; its menu
 * forwards, collects and opens it with another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ShowVideoControllerTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    /**
     * wangwu is used only as the forward target, so the forwarded video lands in a different
     * single chat than the one it came from.
     */
    private static final long WANGWU = 1688850000000003L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void aVideoRowOpensTheViewerWhichPlaysIt() throws Exception {
        // The local file's 4 bytes match the size of 4 set by video().
        File mp4 = file(new File(RuntimeEnvironment.getApplication().getFilesDir(), "现场.mp4"));
        WwRichmessage.VideoMessage content = video("v-local");
        content.url = mp4.getPath().getBytes(StandardCharsets.UTF_8);
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        // Content type 5 is used for video messages, as the forward test checks on the copy.
        Chats.get().send(single, LISI, 5, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            idle();
            ListView messages = chat.get().findViewById(R.id.message_list_view);
            messages.setSelection(messages.getCount() - 1);
            idle();
            // After scrolling, the last child is the newly sent row; its content view shows the
            // text "[视频]".
            View row = messages.getChildAt(messages.getChildCount() - 1);
            View bubble = row.findViewById(R.id.message_content);
            assertEquals("[视频]", ((TextView) bubble).getText().toString());
            // The text view may not be what carries the click listener, so the loop climbs to the
            // first ancestor that has one and clicks that.
            while (!bubble.hasOnClickListeners()) {
                bubble = (View) bubble.getParent();
            }
            bubble.performClick();
            idle();
            Intent viewer = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(ShowVideoController.class.getName(), viewer.getComponent().getClassName());
            try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class, viewer).setup()) {
                idle();
                JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
                // With a local URL, the player goes straight to STATE_PREPARING on the file's
                // path, with no download tap.
                assertEquals(JZVideoPlayerStandard2.STATE_PREPARING, player.currentState);
                assertEquals(mp4.getPath(), shadowOf(videoView(player)).getVideoPath());
            }
        }
    }

    @Test
    public void aTapDownloadsTheVideoThenSavingPutsItInTheAlbum() throws Exception {
        // A 4-byte file is placed at the transfer path for v-remote. Before the tap the player
        // stays in STATE_NORMAL; after it the player prepares that video.
        file(new File(FileDownloadEngine.getTransferPath("v-remote")));
        // The write permission is granted up front so the album save below runs without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-remote"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            assertEquals(JZVideoPlayerStandard2.STATE_NORMAL, player.currentState);
            player.performClick();
            waitFor(() -> player.currentState == JZVideoPlayerStandard2.STATE_PREPARING);
            ShowVideoViewPagerItemView page = (ShowVideoViewPagerItemView) player.getParent();
            // The VideoView must be playing the page's getVideoFilePath(true).
            assertEquals(page.getVideoFilePath(true), shadowOf(videoView(player)).getVideoPath());

            // The save finishes off the main thread, so the test waits for the toast. It then
            // expects a 4-byte copy in public Movies, named after the played file.
            ShowVideoViewPagerItemView.saveToAlbum(page);
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    new File(page.getVideoFilePath(true)).getName());
            waitFor(() -> "视频已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(4, saved.length());
        }
    }

    @Test
    public void aVideoOfAnInterconnectedChatComesByItsUrl() throws Exception {
        WwRichmessage.VideoMessage content = video("v-saas");
        content.url = ("file://" + file(new File(RuntimeEnvironment.getApplication().getCacheDir(), "saas.mp4")).getPath())
                .getBytes(StandardCharsets.UTF_8);
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), content, 0, true)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            assertTrue(player.getParent() instanceof ShowVideoViewPagerSaasItemView);
            player.performClick();
            waitFor(() -> player.currentState == JZVideoPlayerStandard2.STATE_PREPARING);
            ShowVideoViewPagerItemView page = (ShowVideoViewPagerItemView) player.getParent();
            // After the tap, a 4-byte file must exist at the page's getVideoFilePath(true), and
            // the player must play it.
            assertEquals(4, new File(page.getVideoFilePath(true)).length());
            assertEquals(page.getVideoFilePath(true), shadowOf(videoView(player)).getVideoPath());
        }
    }

    @Test
    public void aFailedDownloadShowsItsTip() throws Exception {
        // No file is prepared for v-missing, so the tap's download fails. The tip then offers a
        // retry and the player returns to STATE_NORMAL.
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-missing"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            player.performClick();
            TextView tips = screen.get().findViewById(R.id.show_video_tips);
            waitFor(() -> "视频下载失败，轻触重试".contentEquals(tips.getText()));
            assertEquals(View.VISIBLE, tips.getVisibility());
            assertEquals(JZVideoPlayerStandard2.STATE_NORMAL, player.currentState);
        }
    }

    @Test
    public void aLargeVideoShowsItsDownloadProgress() throws Exception {
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-large"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            ShowVideoViewPagerItemView page = (ShowVideoViewPagerItemView) player.getParent();
            // 30 MB of a 60 MB video have arrived.
            AppContext.getEventCenter().post("topic_download", 1, 30_000_000, 60_000_000, page.getVideoFilePath(false));
            idle();
            TextView tips = screen.get().findViewById(R.id.show_video_tips);
            assertEquals("视频下载中 50%", tips.getText().toString());
        }
    }

    @Test
    public void tapsPauseAndResumeAndAVideoThatCannotPlayOffersAReplay() throws Exception {
        // Pre-placing the file at the transfer path lets the tap reach STATE_PREPARING without a
        // real download.
        file(new File(FileDownloadEngine.getTransferPath("v-broken")));
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-broken"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            player.performClick();
            waitFor(() -> player.currentState == JZVideoPlayerStandard2.STATE_PREPARING);
            ShadowVideoView video = shadowOf(videoView(player));
            // The shadow VideoView does not prepare by itself, so its prepared listener is called
            // by hand. After that, each tap toggles between STATE_PAUSE and STATE_PLAYING.
            video.getOnPreparedListener().onPrepared(null);
            player.performClick();
            assertEquals(JZVideoPlayerStandard2.STATE_PAUSE, player.currentState);
            player.performClick();
            assertEquals(JZVideoPlayerStandard2.STATE_PLAYING, player.currentState);

            // The downloaded file cannot be played: it is deleted (the next tap downloads it again), the tip and replay show.
            ShowVideoViewPagerItemView page = (ShowVideoViewPagerItemView) player.getParent();
            video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            assertEquals("视频无法播放", ((TextView) screen.get().findViewById(R.id.show_video_tips)).getText().toString());
            assertFalse(new File(page.getVideoFilePath(true)).exists());
            View replay = screen.get().findViewById(R.id.show_video_replay);
            assertEquals(View.VISIBLE, replay.getVisibility());
            replay.performClick();
            // Replay starts preparing again at once.
            assertEquals(JZVideoPlayerStandard2.STATE_PREPARING, player.currentState);
        }
    }

    @Test
    public void forwardSendsTheVideoOfTheChatToThePickedContact() throws Exception {
        WwRichmessage.VideoMessage content = video("v-forward");
        Chats.Conv single = singleWithLisi();
        Chats.get().send(single, LISI, 5, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup();
                ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                        viewerOfLastRow(chat.get())).setup()) {
            menu(screen.get(), "转发");
            Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
            WwUser.User info = new WwUser.User();
            info.remoteId = WANGWU;
            // The picker result names wangwu, built from a user proto with only his remote id.
            User wangwu = ContactService.getService().RefreshExtraUserInfo(new User(info));
            shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(
                    ContactPickerResult.EXTRA_SELECTED_CONTACTS, new ContactItem[] {new ContactItem(1, wangwu, false)}));
            idle();
        }
        Chats.Conv toWangwu = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(WANGWU)).findFirst().get();
        // The forward must end up as the last message in zhangsan's single chat with wangwu, with
        // type 5 and the original videoId.
        Chats.Msg last = toWangwu.messages.get(toWangwu.messages.size() - 1);
        assertEquals(5, last.contentType);
        assertEquals("v-forward", new String(WwRichmessage.VideoMessage.parseFrom(last.content).videoId, StandardCharsets.UTF_8));
    }

    @Test
    public void favouriteCollectsTheVideoMessage() throws Exception {
        Chats.Conv single = singleWithLisi();
        Chats.Msg message = Chats.get().send(single, LISI, 5, MessageNano.toByteArray(video("v-favourite")), null);
        // The viewer is built directly, with the conversation and message ids added so the
        // favourite can refer to the sent message.
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-favourite"), 0, false)
                        .putExtra(ShowVideoController.EXTRA_CONVERSATION_ID, single.id)
                        .putExtra(ShowVideoController.EXTRA_MESSAGE_ID, message.id)).setup()) {
            menu(screen.get(), "收藏");
        }
        assertTrue(Favorites.get().list(ZHANGSAN).stream().anyMatch(f -> f.messageId == message.id));
        // The latest toast must read "已收藏" once collecting finishes.
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openWithAnotherAppHandsTheFileToTheDevicesViewer() throws Exception {
        WwRichmessage.VideoMessage content = video("v-open");
        // The local URL gives the open-with action a file whose path must match the ACTION_VIEW
        // intent's data path.
        File mp4 = file(new File(RuntimeEnvironment.getApplication().getFilesDir(), "打开.mp4"));
        content.url = mp4.getPath().getBytes(StandardCharsets.UTF_8);
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), content, 0, false)).setup()) {
            menu(screen.get(), "用其他应用打开");
        }
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(mp4.getPath(), view.getData().getPath());
    }

    private static Chats.Conv singleWithLisi() {
        // findFirst().get() throws if zhangsan has no single chat with lisi.
        return Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
    }

    /** Taps the chat's last row (a video) and returns the viewer it starts. */
    private static Intent viewerOfLastRow(MessageListActivity chat) {
        idle();
        ListView messages = chat.findViewById(R.id.message_list_view);
        // The list is scrolled to the end so the last row has a child view to find and tap.
        messages.setSelection(messages.getCount() - 1);
        idle();
        View bubble = messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.message_content);
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performClick();
        idle();
        // The intent is taken from the chat's shadow and returned for the caller to launch.
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Long-presses the video and taps the menu's item of that text. */
    private static void menu(Activity screen, String item) {
        // Same as the image test's helper, but the long-press goes to the player view.
        assertTrue(screen.findViewById(R.id.show_video_player).performLongClick());
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertTrue(items.toString(), items.contains(item));
        shadowOf(sheet).clickOnItem(items.indexOf(item));
        idle();
    }

    private static WwRichmessage.VideoMessage video(String videoId) {
        WwRichmessage.VideoMessage content = new WwRichmessage.VideoMessage();
        content.videoId = videoId.getBytes(StandardCharsets.UTF_8);
        // Size 4 matches the four bytes file() writes. Only videoId and size are set; callers add
        // a URL where needed.
        content.size = 4;
        return content;
    }

    private static File file(File file) throws Exception {
        // Transfer paths may point into a directory that does not exist yet, so parent directories
        // are created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file;
    }

    private static VideoView videoView(JZVideoPlayerStandard2 player) {
        // The VideoView is taken to be the player's first child, which the casts in the tests rely
        // on.
        return (VideoView) player.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the download and the save run on threads of their own). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of a 10 ms sleep followed by an idle, about 2 s. Unlike the image
        // test's version, it asserts at the end, so a timeout fails right here.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
