package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerSaasItemView;
import com.tencent.weworklocal.common.controller.FileDownloadEngine;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import wwcore.Chats;

/** A video lisi sends zhangsan in their single chat: opened from the chat, downloaded, saved to the album. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ShowVideoControllerTest {
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    @Test
    public void aVideoRowOpensTheViewerWhichPlaysIt() throws Exception {
        File mp4 = file(new File(RuntimeEnvironment.getApplication().getFilesDir(), "现场.mp4"));
        WwRichmessage.VideoMessage content = video("v-local");
        content.url = mp4.getPath().getBytes(StandardCharsets.UTF_8);
        Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(LISI)).findFirst().get();
        Chats.get().send(single, LISI, 5, MessageNano.toByteArray(content), null);
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), single.id, 0, false)).setup()) {
            idle();
            ListView messages = chat.get().findViewById(R.id.message_list_view);
            messages.setSelection(messages.getCount() - 1);
            idle();
            View row = messages.getChildAt(messages.getChildCount() - 1);
            View bubble = row.findViewById(R.id.message_content);
            assertEquals("[视频]", ((TextView) bubble).getText().toString());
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
                assertEquals(JZVideoPlayerStandard2.STATE_PREPARING, player.currentState);
                assertEquals(mp4.getPath(), shadowOf(videoView(player)).getVideoPath());
            }
        }
    }

    @Test
    public void aTapDownloadsTheVideoThenSavingPutsItInTheAlbum() throws Exception {
        file(new File(FileDownloadEngine.getTransferPath("v-remote")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-remote"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            assertEquals(JZVideoPlayerStandard2.STATE_NORMAL, player.currentState);
            player.performClick();
            waitFor(() -> player.currentState == JZVideoPlayerStandard2.STATE_PREPARING);
            ShowVideoViewPagerItemView page = (ShowVideoViewPagerItemView) player.getParent();
            assertEquals(page.getVideoFilePath(true), shadowOf(videoView(player)).getVideoPath());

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
            assertEquals(4, new File(page.getVideoFilePath(true)).length());
            assertEquals(page.getVideoFilePath(true), shadowOf(videoView(player)).getVideoPath());
        }
    }

    @Test
    public void aFailedDownloadShowsItsTip() throws Exception {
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
    public void tapsPauseAndResumeAndAVideoThatCannotPlayOffersAReplay() throws Exception {
        file(new File(FileDownloadEngine.getTransferPath("v-broken")));
        try (ActivityController<ShowVideoController> screen = Robolectric.buildActivity(ShowVideoController.class,
                ShowVideoController.createIntent(RuntimeEnvironment.getApplication(), video("v-broken"), 0, false)).setup()) {
            JZVideoPlayerStandard2 player = screen.get().findViewById(R.id.show_video_player);
            player.performClick();
            waitFor(() -> player.currentState == JZVideoPlayerStandard2.STATE_PREPARING);
            ShadowVideoView video = shadowOf(videoView(player));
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
            assertEquals(JZVideoPlayerStandard2.STATE_PREPARING, player.currentState);
        }
    }

    private static WwRichmessage.VideoMessage video(String videoId) {
        WwRichmessage.VideoMessage content = new WwRichmessage.VideoMessage();
        content.videoId = videoId.getBytes(StandardCharsets.UTF_8);
        content.size = 4;
        return content;
    }

    private static File file(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file;
    }

    private static VideoView videoView(JZVideoPlayerStandard2 player) {
        return (VideoView) player.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the download and the save run on threads of their own). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
