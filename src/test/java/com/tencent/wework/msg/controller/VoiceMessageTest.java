/*
 * Covers voice messages in a group chat opened through ChatGroup. Before each test a fresh group
 * is made, and LISI sends it one voice message with its recognized text set. Touches go to the
 * hold-to-talk button and time passes on the Robolectric main looper. The tests then check the
 * fake AudioDevice for recording and playback, and the Chats core for what was sent. The tests
 * cover recording and sending, tap-to-play with conversion to text, and the dialog shown when no
 * microphone is present. tearDown stops the audio device and makes the microphone present again.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.views.MessageListOutgoingVoiceItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import wwcore.Chats;
import wwdevice.AudioDevice;

/**
 * Voice in the chat, as zhangsan reaches it from the messages tab: a group with lisi and wangwu,
 * made fresh for each test, in which lisi has sent a voice of 5 seconds that the recognition makes
 * out as "好的，我马上到会议室" (as a data file's voice message with its voiceText).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class VoiceMessageTest {

    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    /**
     * Static counter shared by all tests of the class, so each setUp builds a group under a new
     * name.
     */
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        // Yields 语音群1, 语音群2 and so on, because the groups are kept in the shared core reached
        // through Chats.get().
        mGroupName = "语音群" + (++sGroupCount);
        mConv = ChatGroup.create(mGroupName);
        WwRichmessage.FileMessage voice = new WwRichmessage.FileMessage();
        // 8006 bytes is the 6-byte header plus 250 frames of 32 bytes, and 250 frames of 20 ms
        // make the 5 seconds shown as 5″.
        voice.size = 8006;
        // send returns the stored message. Its voiceText is set afterwards and is the text the
        // conversion test expects.
        Chats.get().send(mConv, LISI, 16, MessageNano.toByteArray(voice), null).voiceText = "好的，我马上到会议室";
    }

    @After
    public void tearDown() {
        // Ends any recording or playback a test left running, and restores the microphone that the
        // permission test removed.
        AudioDevice.stop();
        AudioDevice.setPresent(true);
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MessageListActivity> openChat() {
        return ChatGroup.open(mGroupName);
    }

    /**
     * Builds an event at (1, 1) with equal down and event times, then drains the main looper so
     * the handlers' posted work runs before the caller asserts.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
        idle();
    }

    @Test
    public void holdToTalkSendsVoiceThatReachesTheCore() throws Exception {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            MessageListActivity activity = chat.get();
            // Switches the edit bar to voice input so the hold-to-talk button is the one in use.
            activity.findViewById(R.id.input_switch_button).performClick();
            View talk = activity.findViewById(R.id.message_edit_bar_voice_button);
            touch(talk, MotionEvent.ACTION_DOWN);
            assertTrue(AudioDevice.isRecording());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.message_list_voice_record).getVisibility());
            // Holding for 2.1 s gives a recording longer than two seconds, which the row later
            // shows as 2″.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            touch(talk, MotionEvent.ACTION_UP);
            // A further second after release lets the record overlay close and the message be
            // sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, activity.findViewById(R.id.message_list_voice_record).getVisibility());

            // The newest message must now be from ZHANGSAN, not the LISI voice made in setUp, and
            // it must use the same content type 16.
            Chats.Msg sent = mConv.last();
            assertEquals(ZHANGSAN, sent.sender);
            assertEquals(16, sent.contentType);
            // The recording is kept where the message says: the AMR header, then a 32-byte frame each 20 ms.
            WwRichmessage.FileMessage voice = WwRichmessage.FileMessage.parseFrom(sent.content);
            assertEquals(voice.size, new File(new String(voice.url, StandardCharsets.UTF_8)).length());
            // Any whole number n of frames passes, since the size must be 6 + n × 32 bytes.
            assertEquals(0, (voice.size - 6) % 32);
            TextView duration = Screens.findByText(activity.getWindow().getDecorView(), "2″");
            View row = duration;
            // The cast throws once the climb passes the window's root, so this loop also checks
            // that the 2″ label sits in an outgoing voice row.
            while (!(row instanceof MessageListOutgoingVoiceItemView)) {
                row = (View) row.getParent();
            }
        }
    }

    @Test
    public void voiceRowPlaysOnTapAndTurnsIntoText() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            // The 5″ duration label of the setUp voice lies inside the bubble, so its parent is
            // the view that takes the tap and the long click.
            View bubble = (View) Screens.findByText(chat.get().getWindow().getDecorView(), "5″").getParent();
            View still = bubble.findViewById(R.id.origin);
            bubble.performClick();
            assertTrue(AudioDevice.isPlaying());
            // The origin view is hidden while the voice plays and shows again once playback ends.
            assertEquals(View.GONE, still.getVisibility());
            // Five seconds matches the voice's length, so playback has stopped by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(AudioDevice.isPlaying());
            assertEquals(View.VISIBLE, still.getVisibility());

            bubble.performLongClick();
            idle();
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
            // The sheet item is chosen by its text, so the order of the sheet's entries does not
            // matter.
            shadowOf(sheet).clickOnItem(items.indexOf("转文字"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<String> texts = Screens.visibleTexts(chat.get());
            // visibleTexts yields "id: text" entries. The whole list is passed as the failure
            // message, so a failure shows everything that was on screen.
            assertTrue(texts.toString(), texts.contains("voice_transform_text_view: 好的，我马上到会议室"));
            assertTrue(texts.toString(), texts.contains("voice_transform_result_text_view: 由语音转换的文字"));
        }
    }

    @Test
    public void withoutMicrophoneAsksForPermissionAndSendsNothing() {
        // With no microphone, pressing the talk button must neither start recording nor send
        // anything.
        AudioDevice.setPresent(false);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            chat.get().findViewById(R.id.input_switch_button).performClick();
            touch(chat.get().findViewById(R.id.message_edit_bar_voice_button), MotionEvent.ACTION_DOWN);
            assertEquals(View.GONE, chat.get().findViewById(R.id.message_list_voice_record).getVisibility());
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("麦克风"));
            // The last message is still LISI's from setUp, so nothing was sent.
            assertEquals(LISI, mConv.last().sender);
        }
    }
}
