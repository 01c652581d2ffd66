/*
 * Drives the contact picker that a chat's forward action opens, against the in-memory chat store
 * in Chats. setUp finds the office group and the single chat with LISI among ZHANGSAN's
 * conversations, then sends a text from LISI into the group. Every test relies on that text being
 * the group's last message. Each test opens the group chat, long-presses the text, picks 转发 and
 * builds the picker from the intent the chat started. Inner pickers (new chat, multi-select, drop
 * list) are built from their own started intents, and their results are handed back by hand with
 * receiveResult. The forward result reaches the chat through deliverForward, and the tests then
 * check the last message of each target conversation.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.zwfw.YueZhengYi.R;
import com.zwfw.YueZhengYi.wxapi.WXEntryActivity;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConversationManager;
import wwcore.Chats;

/**
 * The contact picker as zhangsan reaches it from a chat: the forward of lisi's "收到了" in the
 * office group, to the group and to the single chat with lisi.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class CommonSelectActivityTest {
    /**
     * User ids as the chat store keeps them. Members and senders are compared against these
     * values.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    /**
     * Filled in by setUp, and read by the tests to check where the forwarded text ended up.
     */
    private Chats.Conv mGroup;
    private Chats.Conv mSingle;

    @Before
    public void setUp() {
        // If several conversations match, the last match in list order wins.
        for (Chats.Conv conv : Chats.get().list(ZHANGSAN)) {
            if ("办公室工作群".equals(conv.name)) {
                mGroup = conv;
            } else if (conv.type == Chats.TYPE_SINGLE && conv.members.contains(LISI)) {
                mSingle = conv;
            }
        }
        // Without this message the long-press in forwardPicker finds nothing to forward. The tests
        // also use its sender, LISI, to tell an untouched group from one that got the forward.
        Chats.get().send(mGroup, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("收到了"), null);
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The group's chat, opened as the messages tab opens it. */
    private ActivityController<MessageListActivity> openGroup() {
        // The arguments after the conversation id are passed as the messages tab passes them.
        Intent intent = MessageListActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), mGroup.id, 0, false);
        ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup();
        idle();
        return chat;
    }

    /** Long-presses "收到了" in the chat, taps 转发 and opens the picker it starts. */
    private static ActivityController<CommonSelectActivity> forwardPicker(MessageListActivity chat) {
        ListView messages = chat.findViewById(R.id.message_list_view);
        // Scrolling to the last row makes the new message's view exist, because findByText
        // searches drawn views, not the adapter.
        messages.setSelection(messages.getCount() - 1);
        idle();
        Screens.findByText(chat.getWindow().getDecorView(), "收到了").performLongClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(sheet).getItems());
        // The sheet's items are looked up by label, so a change in their order does not change
        // which item is clicked.
        shadowOf(sheet).clickOnItem(items.indexOf("转发"));
        idle();
        // The chat starts the picker itself, so its intent is taken from the chat's shadow.
        return open(shadowOf(chat).getNextStartedActivity());
    }

    private static ActivityController<CommonSelectActivity> open(Intent intent) {
        // This guards that the intent really targets the picker before it is built.
        assertEquals(CommonSelectActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup();
        idle();
        return picker;
    }

    /** Taps the row of the shown page whose title is the text (scrolled into view or not). */
    public static void tapRow(Activity activity, String text) {
        // The list comes from the fragment on top of the picker's container, so taps go to the
        // current page and not to a page behind it.
        ListView list = topPage(activity).findViewById(R.id.contact_list);
        // Adapter items are searched rather than drawn rows, so a row below the fold still works.
        // A department row moves to that department's page instead of picking it. In
        // theDropListTakesOutAPick, four taps (信息中心, 赵六, 网络安全科, 李四) leave two picks.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactItem && text.contentEquals(((ContactItem) item).getTitle())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // Reports the drawn texts of the list when no item has that title.
        throw new AssertionError(text + " not in " + Screens.visibleTexts(list));
    }

    /**
     * Hands the picker's result to the chat as its request 102 (the forward) comes back (both
     * pickers' intents look alike to Robolectric's request map, so it is called directly).
     */
    private static void deliverForward(MessageListActivity chat, CommonSelectActivity picker) {
        // A picker that did not finish with RESULT_OK fails here, rather than feeding an empty
        // result to the chat.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // onActivityResult is called through reflection on Activity, because it is protected and
        // so cannot be called from the test.
        ReflectionHelpers.callInstanceMethod(Activity.class, chat, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, 102),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(picker).getResultIntent()));
        idle();
    }

    /** Ticks the box of the shown row whose title is the text. */
    private static void tickRow(Activity activity, String text) {
        ListView list = topPage(activity).findViewById(R.id.contact_list);
        // Unlike tapRow, this helper needs the row to be drawn, since it starts from the view that
        // shows the text.
        View row = Screens.findByText(list, text);
        // The walk goes up from the text view to its enclosing list row, whose check box is the
        // one clicked. Clicking the row itself would tap it instead of ticking it.
        while (!(row instanceof CommonListItemView)) {
            row = (View) row.getParent();
        }
        ((CommonListItemView) row).getCheckBoxView().performClick();
        idle();
    }

    private static View topPage(Activity activity) {
        // This assumes the activity is a CommonSelectActivity with a fragment in
        // common_select_container. It returns that fragment's view.
        return ((CommonSelectActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.common_select_container).getView();
    }

    private static void tapTopBar(Activity activity, int button) {
        // The button value is passed to getButtonView as it is. The tests use 8 and 16.
        topPage(activity).<com.tencent.wework.common.views.TopBarView>findViewById(R.id.top_bar_view)
                .getButtonView(button).performClick();
        idle();
    }

    @Test
    public void forwardGoesToEveryPickedConversation() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // The top bar's right button turns multi-select on; two conversations, then confirm.
            tapTopBar(picker.get(), 8);
            tapRow(picker.get(), "办公室工作群");
            tapRow(picker.get(), "李四");
            // Two conversations picked means the count label reads 已选2人.
            assertEquals("已选2人", ((TextView) picker.get().findViewById(R.id.common_select_selected_count)).getText().toString());
            picker.get().findViewById(R.id.common_select_confirm).performClick();
            idle();
            // Confirm finishes the picker. Its result is then delivered to the chat by hand.
            assertTrue(picker.get().isFinishing());
            deliverForward(chat.get(), picker.get());
            // The forwarded copy is sent as ZHANGSAN, not as LISI, the original sender. That is
            // how it is told apart from the text set up in setUp.
            assertEquals("收到了", mGroup.last().text());
            assertEquals(ZHANGSAN, mGroup.last().sender);
            assertEquals("收到了", mSingle.last().text());
            assertEquals(ZHANGSAN, mSingle.last().sender);
        }
    }

    @Test
    public void aSinglePickAfterLeavingMultiSelectGoesOnlyToThatConversation() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // Multi-select on, the group picked, multi-select off again: a tap on lisi is the pick.
            tapTopBar(picker.get(), 8);
            tapRow(picker.get(), "办公室工作群");
            // The second press turns multi-select off again, and the group that was picked before
            // this does not travel with the next tap.
            tapTopBar(picker.get(), 8);
            tapRow(picker.get(), "李四");
            assertTrue(picker.get().isFinishing());
            deliverForward(chat.get(), picker.get());
            assertEquals("收到了", mSingle.last().text());
            assertEquals(ZHANGSAN, mSingle.last().sender);
            // The group's last message is still the one LISI sent in setUp, so nothing was
            // forwarded there.
            assertEquals(LISI, mGroup.last().sender);
        }
    }

    @Test
    public void createConversationFromADepartmentAndAUser() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // Tapping the new-chat row only starts a second picker. Its result is fed back to the
            // first picker below.
            tapRow(picker.get(), "创建新的聊天");
            Intent createIntent = shadowOf(picker.get()).getNextStartedActivity();
            try (ActivityController<CommonSelectActivity> members = open(createIntent)) {
                // The department's box picks it as a unit (the first time after a guide).
                tickRow(members.get(), "办公室");
                // The positive button closes the guide dialog that the first department tick
                // shows.
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                tapRow(members.get(), "信息中心");
                tapRow(members.get(), "赵六");
                members.get().findViewById(R.id.common_select_confirm).performClick();
                idle();
                // receiveResult needs the same intent the picker started, so createIntent is kept.
                shadowOf(picker.get()).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(members.get()).getResultIntent());
                idle();
            }
            // The new group is the forward picker's pick: the message goes there.
            deliverForward(chat.get(), picker.get());
            // The department counts as its users: wangwu and lisi of 办公室 (zhangsan himself once), zhaoliu.
            Chats.Conv created = Chats.get().list(ZHANGSAN).stream().max((a, b) -> Long.compare(a.id, b.id)).get();
            // The member order is part of the check. It is ZHANGSAN first, then 办公室's users and
            // then 赵六, with ZHANGSAN counted only once although he is in 办公室.
            assertEquals(Arrays.asList(ZHANGSAN, 1688850000000003L, LISI, 1688850000000004L), new ArrayList<>(created.members));
            assertEquals("收到了", created.last().text());
        }
    }

    @Test
    public void searchFindsThePeopleOfTheKey() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // Button 16 of the top bar opens its search input, which is then filled in the next
            // line.
            tapTopBar(picker.get(), 16);
            ((TextView) topPage(picker.get()).findViewById(R.id.top_bar_search_input)).setText("李");
            // Two seconds of looper time pass so that delayed search work has run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // Users first (with their department path), then the group chats with a member of that name.
            List<String> texts = Screens.visibleTexts(picker.get());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TextView: 联系人", "TextView: 李四",
                    "TextView: 示例政务单位/信息中心/网络安全科", "TextView: 群聊", "TextView: 办公室工作群", "TextView: 包含：李四")));
            assertFalse(texts.toString(), texts.contains("TextView: 王五"));
        }
    }

    @Test
    public void pickingPastTheMostToasts() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            tapRow(picker.get(), "创建新的聊天");
            try (ActivityController<CommonSelectActivity> members = open(shadowOf(picker.get()).getNextStartedActivity())) {
                // The limit is set after the screen is built, so only the taps that follow are
                // checked against it.
                members.get().selectParams.mMaxSelectCount = 1;
                tapRow(members.get(), "信息中心");
                tapRow(members.get(), "赵六");
                tapRow(members.get(), "网络安全科");
                tapRow(members.get(), "李四");
                // 赵六 fills the single place. The later tap on 李四 is refused with this toast, and
                // the selection stays at one.
                assertEquals("最多只能选择1个", ShadowToast.getTextOfLatestToast());
                assertEquals(1, members.get().getSelectedItems().size());
            }
        }
    }

    @Test
    public void theDropListTakesOutAPick() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            tapRow(picker.get(), "创建新的聊天");
            try (ActivityController<CommonSelectActivity> members = open(shadowOf(picker.get()).getNextStartedActivity())) {
                tapRow(members.get(), "信息中心");
                tapRow(members.get(), "赵六");
                tapRow(members.get(), "网络安全科");
                tapRow(members.get(), "李四");
                // Tapping the count label opens the drop list of the current picks.
                members.get().findViewById(R.id.common_select_selected_count).performClick();
                Intent dropIntent = shadowOf(members.get()).getNextStartedActivity();
                try (ActivityController<DropSelectedContractActivity> drop =
                             Robolectric.buildActivity(DropSelectedContractActivity.class, dropIntent).setup()) {
                    idle();
                    assertTrue(Screens.visibleTexts(drop.get()).contains("txw_selected_contact: 已选2人"));
                    View row = Screens.findByText(drop.get().getWindow().getDecorView(), "李四");
                    // The walk goes up from the 李四 text to its drop row, so the remove icon
                    // clicked is the one of that row.
                    while (!(row instanceof com.tencent.wework.msg.views.CommonSelectedDropView)) {
                        row = (View) row.getParent();
                    }
                    row.findViewById(R.id.img_selected_drop).performClick();
                    // Removing 李四 drops the count from 2 to 1 straight away.
                    assertTrue(Screens.visibleTexts(drop.get()).contains("txw_selected_contact: 已选1人"));
                    drop.get().onBackPressed();
                    // Back sets the drop list's result, which the member picker then receives for
                    // the intent it started.
                    shadowOf(members.get()).receiveResult(dropIntent, Activity.RESULT_OK, shadowOf(drop.get()).getResultIntent());
                    idle();
                }
                List<ContactItem> left = members.get().getSelectedItems();
                assertEquals(1, left.size());
                // 赵六 is the only pick left after 李四 was dropped.
                assertEquals("赵六", left.get(0).getTitle().toString());
                assertEquals("已选1人", ((TextView) members.get().findViewById(R.id.common_select_selected_count)).getText().toString());
            }
        }
    }

    @Test
    public void theGroupChatsFolderListsTheGroups() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // The 群聊 row opens a page of group chats only, so 李四 is not listed on it.
            tapRow(picker.get(), "群聊");
            List<String> texts = Screens.visibleTexts(picker.get());
            assertTrue(texts.toString(), texts.contains("TextView: 选择群聊") && texts.contains("TextView: 办公室工作群"));
            assertFalse(texts.toString(), texts.contains("TextView: 李四"));
            // Back is the first page again.
            picker.get().onBackPressed();
            idle();
            assertTrue(Screens.visibleTexts(picker.get()).contains("TextView: 创建新的聊天"));
        }
    }

    @Test
    public void multiForwardSendsToEachPickedUser() {
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // 多选 starts a separate user picker, whose result goes back to the forward picker.
            tapRow(picker.get(), "多选");
            Intent multiIntent = shadowOf(picker.get()).getNextStartedActivity();
            try (ActivityController<CommonSelectActivity> users = open(multiIntent)) {
                tapRow(users.get(), "信息中心");
                tapRow(users.get(), "赵六");
                users.get().findViewById(R.id.common_select_confirm).performClick();
                idle();
                shadowOf(picker.get()).receiveResult(multiIntent, Activity.RESULT_OK, shadowOf(users.get()).getResultIntent());
                idle();
            }
            deliverForward(chat.get(), picker.get());
            // zhaoliu had no chat with zhangsan: the single chat is made and gets the message.
            Chats.Conv single = Chats.get().list(ZHANGSAN).stream()
                    .filter(c -> c.type == Chats.TYPE_SINGLE && c.members.contains(1688850000000004L)).findFirst().get();
            assertEquals("收到了", single.last().text());
        }
    }

    @Test
    public void wechatInviteSharesTheInvitePageAndClosesThePicker() throws Exception {
        // WeChat is on the phone: the invite page goes to it once its picture is loaded.
        PackageInfo wechat = new PackageInfo();
        // A PackageInfo with this package name makes the package manager report WeChat as
        // installed.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        try (ActivityController<MessageListActivity> chat = openGroup();
             ActivityController<CommonSelectActivity> picker = forwardPicker(chat.get())) {
            // The picker's WeChat-share item (-200010) as it runs it.
            WXEntryActivity.isSuccessFlag = -2;
            ConversationManager.getInstance().inviteWechatFriends(picker.get(), 0L);
            // Glide loads the picture on its own threads.
            for (int i = 0; i < 500 && WXEntryActivity.isSuccessFlag != 0; i++) {
                idle();
                Thread.sleep(10);
            }
            assertEquals(0, WXEntryActivity.isSuccessFlag);
            // Back from WeChat: the share went out, the picker closes.
            picker.pause().resume();
            assertTrue(picker.get().isFinishing());
        } finally {
            // The package is removed in finally, so later tests do not see WeChat installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.tencent.mm");
        }
    }
}
