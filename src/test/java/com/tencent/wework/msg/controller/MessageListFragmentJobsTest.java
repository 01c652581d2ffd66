package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import unnamed.ConversationManager;

import wwcore.Chats;
import wwdevice.VoipEngine;

/**
 * The jobs of the chat fragment's helpers, in a group of zhangsan with lisi and wangwu that is made
 * fresh for each test: the file sheet and the file send, the unread jump, the older history at the
 * top, the pinned message's author, the call entry; and the
 * reload of an app conversation's chat after its settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MessageListFragmentJobsTest {

    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        mGroupName = "文件群" + (++sGroupCount);
        mConv = ChatGroup.create(mGroupName);
        Chats.get().send(mConv, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("收到了"), null);
    }

    @After
    public void tearDown() {
        VoipEngine.hangUp();
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the group's row on the messages tab and opens the chat that it starts. */
    private ActivityController<MessageListActivity> openChat() {
        ActivityController<MessageListActivity> chat = ChatGroup.open(mGroupName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return chat;
    }

    /** The file button's sheet, 手机文件: the system picker, whose result is handed back to the chat. */
    private static void pickFiles(MessageListActivity activity, Intent result) {
        activity.findViewById(R.id.message_list_file_button).performClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertEquals(Arrays.asList("手机文件", "相册"), items);
        shadowOf(sheet).clickOnItem(0);
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }

    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("会议纪要".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void pickedFileIsSentWithTheTypedMessage() throws Exception {
        File file = file("纪要.txt");
        try (ActivityController<MessageListActivity> chat = openChat()) {
            pickFiles(chat.get(), new Intent().setData(Uri.fromFile(file)));
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(Screens.visibleTexts(confirm.getWindow().getDecorView()).toString().contains("[文件] 纪要.txt"));
            ((EditText) confirm.findViewById(R.id.forward_dialog_input)).setText("请查收");
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Chats.Msg sentFile = mConv.messages.get(mConv.messages.size() - 2);
            assertEquals(8, sentFile.contentType);
            assertEquals(ZHANGSAN, sentFile.sender);
            assertEquals("纪要.txt", new String(WwRichmessage.FileMessage.parseFrom(sentFile.content).fileName, StandardCharsets.UTF_8));
            assertEquals("请查收", mConv.last().text());
        }
    }

    @Test
    public void morePicksThanAPageAreRefusedAndNothingIsSent() throws Exception {
        ClipData clip = ClipData.newRawUri("files", Uri.fromFile(file("f0.txt")));
        for (int i = 1; i <= 20; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(file("f" + i + ".txt"))));
        }
        try (ActivityController<MessageListActivity> chat = openChat()) {
            int before = mConv.messages.size();
            Intent result = new Intent();
            result.setClipData(clip);
            pickFiles(chat.get(), result);
            assertEquals("最多选择20个文件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            assertEquals(before, mConv.messages.size());
        }
    }

    @Test
    public void unreadTipJumpsToTheFirstUnreadMessage() {
        for (int i = 1; i <= 15; i++) {
            Chats.get().send(mConv, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("第" + i + "条"), null);
        }
        try (ActivityController<MessageListActivity> chat = openChat()) {
            TextView tip = chat.get().findViewById(R.id.message_list_unread_tip);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals("16条新消息", tip.getText().toString());
            tip.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ListView list = chat.get().findViewById(R.id.message_list_view);
            assertEquals(list.getHeaderViewsCount(), list.getFirstVisiblePosition());
            assertEquals(View.GONE, tip.getVisibility());
            assertNotNull(Screens.findByText(list, "收到了"));
        }
    }

    /** The top bar's 通话: the chooser, then the item. */
    private static void chooseCall(MessageListActivity activity, String item) {
        activity.<TopBarView>findViewById(R.id.message_list_top_bar).getButtonView(TopBarView.BUTTON_RIGHT_SECOND).performClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertEquals(Arrays.asList("语音通话", "视频通话"), items);
        shadowOf(sheet).clickOnItem(items.indexOf(item));
        idle();
    }

    @Test
    public void callEntryCallsTheMembers() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            chooseCall(chat.get(), "语音通话");
            VoipEngine.Call call = VoipEngine.getCall();
            assertNotNull(call);
            assertFalse(call.video);
            assertEquals(mConv.remoteId, call.chatId);
            assertEquals(Arrays.asList(ZHANGSAN, LISI, WANGWU), call.userIds);
        }
    }

    @Test
    public void videoCallOnAMobileNetworkAsksFirst() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        try (ActivityController<MessageListActivity> chat = openChat()) {
            chooseCall(chat.get(), "视频通话");
            assertEquals(null, VoipEngine.getCall());
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("当前为移动网络，通话将消耗流量，是否继续？", shadowOf(warning).getMessage().toString());
            warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(VoipEngine.getCall().video);
        }
    }

    @Test
    public void appChatReloadsAfterItsHistoryWasClearedInTheSettings() {
        Chats.Conv app = Chats.get().list(ZHANGSAN).stream().filter(c -> c.type == Chats.TYPE_APP).findFirst().get();
        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), app.id, 0, false)).setup()) {
            idle();
            ListView list = chat.get().findViewById(R.id.message_list_view);
            assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
            chat.get().<TopBarView>findViewById(R.id.message_list_top_bar).getButtonView(TopBarView.BUTTON_RIGHT).performClick();
            chat.pause().stop();
            ConversationService.getService().ClearConvMsgs(ConversationManager.getInstance().getConversation(app.id).getConversation(),
                    errorCode -> assertEquals(0, errorCode));
            idle();
            chat.restart().resume();
            idle();
            assertEquals(list.getHeaderViewsCount(), list.getAdapter().getCount());
        }
    }

    @Test
    public void reachingTheTopLoadsTheOlderPageAboveTheRowsInSight() {
        for (int i = 1; i <= 30; i++) {
            Chats.get().send(mConv, WANGWU, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("旧" + i), null);
        }
        try (ActivityController<MessageListActivity> chat = openChat()) {
            ListView list = chat.get().findViewById(R.id.message_list_view);
            int headers = list.getHeaderViewsCount();
            assertEquals(headers + 20, list.getAdapter().getCount());
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(headers + 31, list.getAdapter().getCount());
            assertEquals(headers + 11, list.getFirstVisiblePosition());
            list.setSelection(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(headers + 31, list.getAdapter().getCount());
        }
    }

    @Test
    public void pinnedMessageShowsWhoPinnedIt() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            Screens.findByText(chat.get().getWindow().getDecorView(), "收到了").performLongClick();
            idle();
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
            shadowOf(sheet).clickOnItem(items.indexOf("置顶"));
            idle();
            View bar = chat.get().findViewById(R.id.message_list_top_message_bar);
            assertEquals("张三 置顶", ((TextView) bar.findViewById(R.id.top_message_author)).getText().toString());
        }
    }
}
