/*
 * Tests the chat screen end to end under Robolectric. setUp makes a new group through ChatGroup,
 * with a different name for each test, and has LISI send one text. Each test opens the chat from
 * the messages tab and drives it through views, long-press sheets, dialogs, popups and touch
 * events. Results are read from the screen, as Screens.visibleTexts lines of the form "view id:
 * text", and from the Chats model (messages, seats, owner, admins, mute flags). The main looper is
 * idled after actions so posted work lands before assertions, and the logged-in application is
 * restored after each test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.filescan.api.IMsg;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.wework.msg.views.MessageListAddMemberItemView;
import com.tencent.wework.msg.views.MessageListIncomingFileItemView;
import com.tencent.wework.msg.views.MessageListIncomingLocationItemView;
import com.tencent.wework.msg.views.MessageListOutgoingFileItemView;
import com.tencent.wework.msg.views.MessageListIncomingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.wework.msg.views.MessageListRandomRedEnvelopeIncomingItemView;
import com.tencent.wework.msg.views.MessageListTextCardItemView;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwPvmerge;
import com.tencent.weworklocal.foundation.model.pb.WwRedenvelopes;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MsgAuditPopupChecker;

import wwcore.ChatModels;
import wwcore.Chats;
import wwcore.CoreData;

/**
 * The chat, as zhangsan reaches it from the messages tab: a group with lisi and wangwu, made fresh
 * for each test, in which lisi has written "收到了".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class MessageListActivityTest {

    /**
     * User ids looked up in the logged-in org; ZHANGSAN is the user the chat is opened as.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    /**
     * Static, so successive tests get names such as 测试群1 and 测试群2; the chat is found on the
     * messages tab by name, so names must not repeat within a run.
     */
    private static int sGroupCount;

    private String mGroupName;
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        mGroupName = "测试群" + (++sGroupCount);
        mConv = ChatGroup.create(mGroupName);
        // Sent as LISI, so ZHANGSAN starts each test with one unread message and one incoming row.
        Chats.get().send(mConv, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("收到了"), null);
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the group's row on the messages tab and opens the chat that it starts. */
    private ActivityController<MessageListActivity> openChat() {
        return ChatGroup.open(mGroupName);
    }

    private static List<String> texts(MessageListActivity activity) {
        return Screens.visibleTexts(activity);
    }

    /**
     * Puts the text in the input and taps send; when the text is sent, the tests expect the input
     * to be empty afterwards.
     */
    private static void send(MessageListActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.message_edit_bar_input)).setText(text);
        activity.findViewById(R.id.message_edit_bar_send).performClick();
        idle();
    }

    /** Long-presses the message showing the text and taps the sheet's item. */
    private static void choose(MessageListActivity activity, String message, String item) {
        // The view showing the message must exist; its long press opens an AlertDialog sheet of
        // text items, and the assertion prints the items when the wanted one is missing.
        Screens.findByText(activity.getWindow().getDecorView(), message).performLongClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        assertTrue(items.toString(), items.contains(item));
        shadowOf(sheet).clickOnItem(items.indexOf(item));
        idle();
    }

    @Test
    public void openFromListShowsHistoryAndClearsUnread() {
        // Unread is checked before the chat opens, then again after a second of looper time, so
        // any delayed clearing has run.
        assertEquals(1, mConv.seat(ZHANGSAN).unread);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            List<String> texts = texts(chat.get());
            assertTrue(texts.toString(), texts.contains("message_content: 收到了"));
            assertTrue(texts.toString(), texts.contains("message_title: 李四"));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(0, mConv.seat(ZHANGSAN).unread);
        }
    }

    @Test
    public void sentTextShowsOutgoingAndReachesTheOthers() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertTrue(texts(chat.get()).contains("message_content: 下午见"));
            // An empty input shows that the text was taken and sent.
            assertEquals("", ((TextView) chat.get().findViewById(R.id.message_edit_bar_input)).getText().toString());
            Chats.Msg last = mConv.last();
            assertEquals("下午见", last.text());
            assertEquals(ZHANGSAN, last.sender);
            // visible(mConv, LISI) is LISI's view of the conversation; holding the sent message
            // shows it reached the others.
            assertTrue(Chats.get().visible(mConv, LISI).contains(last));
        }
    }

    @Test
    public void blankTextIsNotSent() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            int before = mConv.messages.size();
            // Spaces only: the message count must not change.
            send(chat.get(), "   ");
            assertEquals(before, mConv.messages.size());
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "复制");
            ClipboardManager clipboard = (ClipboardManager) chat.get().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("收到了", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void replyQuotesTheMessage() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "回复");
            // The quote line under the input reads 引用： followed by the quoted text.
            assertTrue(texts(chat.get()).contains("message_edit_bar_quote_text: 引用：收到了"));
            send(chat.get(), "好的");
            List<String> texts = texts(chat.get());
            assertFalse(texts.toString(), texts.contains("message_edit_bar_quote_text: 引用：收到了"));
            assertTrue(texts.toString(), texts.contains("message_content: 好的"));
            // At least two lines end with 收到了: the original message and the quote carried by the
            // reply.
            assertTrue(texts.toString(), texts.stream().filter(t -> t.endsWith("收到了")).count() >= 2);
        }
    }

    @Test
    public void quotingReplyInTheHistoryShowsItsText() {
        // The quote refers to LISI by uin only and holds no text; it is attached as extraContent
        // on the message that send returns.
        WwMessage.ExtraQuoteMessage quote = new WwMessage.ExtraQuoteMessage();
        quote.message = new WwRichmessage.ForwardMessage();
        quote.message.uin = LISI;
        WwMessage.ExtraContent extra = new WwMessage.ExtraContent();
        extra.setExtension(WwMessage.qUOTEMESSAGE, quote);
        Chats.get().send(mConv, WANGWU, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("我也收到了"), null)
                .extraContent = MessageNano.toByteArray(extra);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            List<String> texts = texts(chat.get());
            // Only the reply's own text is checked, so a quote without content must not stop the
            // row from showing.
            assertTrue(texts.toString(), texts.contains("message_content: 我也收到了"));
        }
    }

    @Test
    public void revokeLeavesTheNotice() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "发错了");
            choose(chat.get(), "发错了", "撤回");
            // The first revoke tells the time limit; its confirm revokes.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            List<String> texts = texts(chat.get());
            assertFalse(texts.toString(), texts.contains("message_content: 发错了"));
            assertTrue(texts.toString(), texts.contains("message_system_info_content: 你撤回了一条消息"));
            // The model keeps the message but marks it revoked; the screen shows the notice in
            // place of its text.
            assertTrue(mConv.last().isRevoked());
        }
    }

    @Test
    public void ownRevokedMessageOfConversationType6LeavesTheNotice() {
        WwMessage.Message info = new WwMessage.Message();
        info.convType = 6;
        info.flag = 32;
        info.sender = ZHANGSAN;
        // No chat is opened: buildTemp alone must turn this message, sent by ZHANGSAN with the
        // type and flag set above, into the revoke notice text.
        MessageItem item = MessageItem.buildTemp(mConv.id, info);
        assertEquals("你撤回了一条消息", item.getContent().toString());
    }

    @Test
    public void forwardOpensThePicker() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "转发");
            Intent picker = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(CommonSelectActivity.class.getName(), picker.getComponent().getClassName());
            // The picker gets the message text as its forward summary extra.
            assertEquals("收到了", picker.getCharSequenceExtra("select_extra_key_forward_summary").toString());
        }
    }

    @Test
    public void longPressOnTheAvatarMentionsTheSender() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            // rowOf climbs to the list row, so the avatar inside that row can be found.
            View row = rowOf(chat.get(), "收到了");
            row.findViewById(R.id.message_list_photo_image).performLongClick();
            idle();
            // A long press on the avatar fills the input with @ and the sender's name followed by
            // a space.
            assertEquals("@李四 ", ((TextView) chat.get().findViewById(R.id.message_edit_bar_input)).getText().toString());
        }
    }

    @Test
    public void longPressOnTextSelectedBackwardsOpensTheSheet() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            TextView text = (TextView) Screens.findByText(chat.get().getWindow().getDecorView(), "收到了");
            // The selection was dragged from the end back to the second character.
            Selection.setSelection((Spannable) text.getText(), 3, 1);
            text.performLongClick();
            idle();
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(Arrays.asList(shadowOf(sheet).getItems()).contains("复制"));
        }
    }

    @Test
    public void doubleTapOpensTheTextBig() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            View text = Screens.findByText(chat.get().getWindow().getDecorView(), "收到了");
            // Two taps at the same point, each 50 ms from down to up and 150 ms apart from start
            // to start, which falls within the platform's double-tap timeout.
            long t = SystemClock.uptimeMillis();
            text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            text.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
            text.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 5, 5, 0));
            idle();
            Intent big = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(ShowBigTextActivity.class.getName(), big.getComponent().getClassName());
            try (ActivityController<ShowBigTextActivity> shown = Robolectric.buildActivity(ShowBigTextActivity.class, big).setup()) {
                assertNotNull(Screens.findByText(shown.get().getWindow().getDecorView(), "收到了"));
            }
        }
    }

    @Test
    public void inputSwitchTogglesVoiceAndText() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            View input = chat.get().findViewById(R.id.message_edit_bar_input);
            View voice = chat.get().findViewById(R.id.message_edit_bar_voice_button);
            View switchButton = chat.get().findViewById(R.id.input_switch_button);
            switchButton.performClick();
            // The first click shows the voice button and hides the text input.
            assertEquals(View.VISIBLE, voice.getVisibility());
            assertEquals(View.GONE, input.getVisibility());
            // Voice input is not allowed for the corp: back to the keyboard.
            switchButton.performClick();
            assertEquals(View.GONE, voice.getVisibility());
            assertEquals(View.VISIBLE, input.getVisibility());
        }
    }

    @Test
    public void keyboardOpensWithoutTheChatLayingItselfOutAgain() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            KeyboardListenerRelativeLayout root = chat.get().findViewById(R.id.message_list_root);
            // The keyboard comes up: the window (adjustResize) leaves the chat its height less the keyboard's.
            chat.get().findViewById(R.id.message_edit_bar_input).performClick();
            // A bottom padding of 800 shrinks the content view as a resize would; 100 ms of looper
            // time lets the root notice the change.
            chat.get().findViewById(android.R.id.content).setPadding(0, 0, 0, 800);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(root.isKeyboardShown());
            // Counts layout changes of the root after the keyboard is up; a full second of looper
            // time must pass without any.
            int[] layouts = {0};
            root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> layouts[0]++);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, layouts[0]);
        }
    }

    @Test
    public void pinShowsTheTopMessageBar() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            View bar = chat.get().findViewById(R.id.message_list_top_message_bar);
            // Hidden before the pin; afterwards the bar shows the message text and the model
            // records its id as the top message.
            assertEquals(View.GONE, bar.getVisibility());
            choose(chat.get(), "收到了", "置顶");
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals("收到了", ((TextView) bar.findViewById(R.id.top_message_content)).getText().toString());
            assertEquals(mConv.last().id, mConv.topMessageId);
        }
    }

    @Test
    public void archivedConversationAsksForConsentOnEntry() {
        // A filled MsgAudit puts the group under archiving; the wordings set here are the texts
        // the popup shows and tapInPopup looks for.
        mConv.msgAudit = new CoreData.MsgAudit();
        mConv.msgAudit.scode = "audit-test";
        mConv.msgAudit.mainTitle = "会话内容存档";
        mConv.msgAudit.approveButtonWording = "同意";
        mConv.msgAudit.rejectButtonWording = "拒绝";
        MsgAuditPopupChecker.INSTANCE.setShow(false);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            // The popup is read from the application's latest PopupWindow, which must be showing
            // once the chat opens.
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(window.isShowing());
            assertNotNull(Screens.findByText(Screens.popupContent(), "会话内容存档"));
            tapInPopup("同意");
            // Approving records status 1 on ZHANGSAN's seat and closes the popup.
            assertEquals(1, mConv.seat(ZHANGSAN).msgAuditStatus);
            assertFalse(window.isShowing());
        }
    }

    /** A tall screen, so that every row is laid out. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void eachKindShowsInItsOwnRow() {
        // Each send pairs a content type number with the payload built just above it; the test
        // then checks which row view class the list uses for each.
        WwRichmessage.LocationMessage place = new WwRichmessage.LocationMessage();
        place.title = "广州塔".getBytes(StandardCharsets.UTF_8);
        place.address = "阅江西路222号".getBytes(StandardCharsets.UTF_8);
        Chats.get().send(mConv, WANGWU, 6, MessageNano.toByteArray(place), null);
        WwRichmessage.RoomTips who = new WwRichmessage.RoomTips();
        who.vid = new long[]{WANGWU};
        who.tips = "邀请";
        WwRichmessage.RoomTips added = new WwRichmessage.RoomTips();
        added.vid = new long[]{LISI};
        added.tips = "加入了群聊";
        WwRichmessage.RoomTipsList notice = new WwRichmessage.RoomTipsList();
        notice.tipslist = new WwRichmessage.RoomTips[]{who, added};
        // The two tips make up one notice, shown as the single line 王五邀请李四加入了群聊 that is checked
        // below.
        Chats.get().send(mConv, WANGWU, 1002, MessageNano.toByteArray(notice), null);
        WwRichmessage.PersonalCard card = new WwRichmessage.PersonalCard();
        card.vid = WANGWU;
        card.name = "王五".getBytes(StandardCharsets.UTF_8);
        Chats.get().send(mConv, LISI, 41, MessageNano.toByteArray(card), null);
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = "防汛通知".getBytes(StandardCharsets.UTF_8);
        link.description = "请做好防汛准备".getBytes(StandardCharsets.UTF_8);
        link.linkUrl = "https://example.invalid/notice".getBytes(StandardCharsets.UTF_8);
        Chats.get().send(mConv, WANGWU, 13, MessageNano.toByteArray(link), null);
        WwRedenvelopes.HongBaoMsgContent envelope = new WwRedenvelopes.HongBaoMsgContent();
        envelope.wishing = "恭喜发财".getBytes(StandardCharsets.UTF_8);
        envelope.hongbaotype = 1;
        Chats.get().send(mConv, WANGWU, 26, MessageNano.toByteArray(envelope), null);
        WwPvmerge.PVMergeSingleConvMsg call = new WwPvmerge.PVMergeSingleConvMsg();
        call.recordwording = "通话时长 01:12";
        Chats.get().send(mConv, LISI, 54, MessageNano.toByteArray(call), null);
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileName = "会议纪要.docx".getBytes(StandardCharsets.UTF_8);
        file.size = 18432;
        Chats.get().send(mConv, LISI, 8, MessageNano.toByteArray(file), null);
        // The same FileMessage is sent again under a new name, this time by ZHANGSAN, so it shows
        // as an outgoing row.
        file.fileName = "通讯录.xlsx".getBytes(StandardCharsets.UTF_8);
        Chats.get().send(mConv, ZHANGSAN, 8, MessageNano.toByteArray(file), null);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            // rowOf finds each row by a text it shows, and instanceof checks the view class chosen
            // for that kind.
            assertTrue(rowOf(chat.get(), "收到了") instanceof MessageListIncomingTextItemView);
            assertTrue(rowOf(chat.get(), "广州塔") instanceof MessageListIncomingLocationItemView);
            assertTrue(rowOf(chat.get(), "阅江西路222号") instanceof MessageListIncomingLocationItemView);
            assertTrue(rowOf(chat.get(), "王五邀请李四加入了群聊") instanceof MessageListAddMemberItemView);
            assertTrue(rowOf(chat.get(), "防汛通知") instanceof MessageListTextCardItemView);
            // Card, red-envelope and call rows are checked by class among the list's laid-out
            // children instead of by text.
            ListView list = chat.get().findViewById(R.id.message_list_view);
            List<Class<?>> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i).getClass());
            }
            assertTrue(rows.toString(), rows.contains(MessageListIncomingPersonalCardItemView.class));
            assertTrue(rows.toString(), rows.contains(MessageListRandomRedEnvelopeIncomingItemView.class));
            assertTrue(rows.toString(), rows.contains(MessageListPVMergeSingleIncomingItemView.class));
            assertTrue(rowOf(chat.get(), "会议纪要.docx") instanceof MessageListIncomingFileItemView);
            assertTrue(rowOf(chat.get(), "通讯录.xlsx") instanceof MessageListOutgoingFileItemView);
        }
    }

    @Test
    public void theMsgApiIsRegisteredAtStart() {
        // IMsg.get returns an instance without any screen opened; buildTemp must turn the model's
        // last message into an item showing its text.
        IMsg msg = IMsg.get();
        assertNotNull(msg);
        MessageItem item = (MessageItem) msg.buildTemp(ChatModels.message(mConv.last()));
        assertEquals("收到了", item.getContent().toString());
    }

    @Test
    public void backFirstDropsThePendingQuote() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            choose(chat.get(), "收到了", "回复");
            // The first back only drops the pending quote and keeps the chat open; the second back
            // finishes it.
            chat.get().onBackPressed();
            assertFalse(chat.get().isFinishing());
            assertFalse(texts(chat.get()).contains("message_edit_bar_quote_text: 引用：收到了"));
            chat.get().onBackPressed();
            assertTrue(chat.get().isFinishing());
        }
    }

    @Test
    public void anotherUsersMessageCannotBeRevoked() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            Screens.findByText(chat.get().getWindow().getDecorView(), "收到了").performLongClick();
            idle();
            // On LISI's message, ZHANGSAN's sheet offers copy but not revoke.
            List<CharSequence> items = Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
            assertTrue(items.toString(), items.contains("复制"));
            assertFalse(items.toString(), items.contains("撤回"));
        }
    }

    @Test
    public void rejectingTheArchiveRecordsDisagreement() {
        mConv.msgAudit = new CoreData.MsgAudit();
        mConv.msgAudit.scode = "audit-test";
        mConv.msgAudit.approveButtonWording = "同意";
        mConv.msgAudit.rejectButtonWording = "拒绝";
        MsgAuditPopupChecker.INSTANCE.setShow(false);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            tapInPopup("拒绝");
            // Rejecting records status 2 on ZHANGSAN's seat, the value the disagreeing-members
            // screen counts.
            assertEquals(2, mConv.seat(ZHANGSAN).msgAuditStatus);
        }
    }

    /** Taps the view of the shown popup window that answers for the text. */
    private static void tapInPopup(String text) {
        // Fails with a message when no popup content is shown.
        View content = Screens.popupContent();
        assertNotNull("no popup shown", content);
        View view = Screens.findByText(content, text);
        // Climbs from the text's view to the nearest ancestor with a click listener, since the
        // label itself may not take clicks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The row view (a child of the list) that shows the text. */
    private static View rowOf(MessageListActivity activity, String text) {
        ListView list = activity.findViewById(R.id.message_list_view);
        View view = Screens.findByText(list, text);
        // Stops at the list's direct child, which is the row view whose class the tests check.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * A text holding one of the corp's sensitive words (the data file's "绝密") is refused before it
     * goes out (SendMessageCallbackWrapper2): its notice follows it in the sender's chat only; the next
     * text is sent.
     */
    @Test
    public void textWithSensitiveWordIsRefusedWithItsNotice() {
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "这份是绝密文件");
            // Half a second of looper time lets the refusal and its notice be posted.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            List<String> texts = texts(chat.get());
            assertTrue(texts.toString(), texts.contains("message_system_info_content: 消息含有敏感词，未发送"));
            // The model's last message is still LISI's, so the refused text was never stored.
            assertEquals("收到了", mConv.last().text());
            // ZHANGSAN sees one message more than LISI: the notice, which only the sender gets.
            assertEquals(Chats.get().visible(mConv, ZHANGSAN).size() - 1, Chats.get().visible(mConv, LISI).size());

            // A normal text right after the refusal is sent as usual.
            send(chat.get(), "明天见");
            assertTrue(texts(chat.get()).contains("message_content: 明天见"));
            assertEquals("明天见", mConv.last().text());
        }
    }

    /** A muted sender is told why (SendMessageCallbackWrapper2) and the text does not reach the group. */
    @Test
    public void mutedSenderIsToldAndNothingIsSent() {
        // Putting ZHANGSAN in the forbidden set mutes only him.
        mConv.forbidden.add(ZHANGSAN);
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertEquals("你已被群主禁言，无法发送消息", ShadowToast.getTextOfLatestToast());
            assertEquals("收到了", mConv.last().text());
        }
    }

    /** In a group muted for all, only the owner and the admins may send. */
    @Test
    public void groupMutedForAllLetsOnlyAdminsSend() {
        // With LISI as owner, ZHANGSAN is a plain member when the whole group is muted.
        mConv.owner = LISI;
        mConv.forbidAll = true;
        try (ActivityController<MessageListActivity> chat = openChat()) {
            send(chat.get(), "下午见");
            assertEquals("群主已开启全员禁言，无法发送消息", ShadowToast.getTextOfLatestToast());
            assertEquals("收到了", mConv.last().text());

            // Making ZHANGSAN an admin lets the next send through; resetting the toasts first lets
            // the count show that no new toast appeared.
            mConv.admins.add(ZHANGSAN);
            ShadowToast.reset();
            send(chat.get(), "我是管理员");
            assertEquals("我是管理员", mConv.last().text());
            assertFalse(ShadowToast.shownToastCount() > 0);
        }
    }
}
