/*
 * Exercises the group settings reached from the chat's top bar, in a group that ZHANGSAN creates
 * with LISI and WANGWU in setUp. Helpers open the chat, open settings by clicking the right
 * top-bar button, and drive the sub-admin picker. The settings screen is built from the recorded
 * start-for-result intent. Results are passed between activities by hand with receiveResult, since
 * activities built one by one under Robolectric do not get each other's results. Each test checks
 * the Chats model directly (name, owner, members, admins). The logged-in application is restored
 * after each test.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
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

import unnamed.ContactPickerResult;

import wwcore.Chats;
import wwcore.Core;
import wwcore.OrgModels;

/** The group settings as zhangsan opens them from the top bar of a group he made with lisi and wangwu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class GroupSettingActivityTest {
    /**
     * User ids looked up in the logged-in org; ZHANGSAN creates the group in setUp.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;

    /**
     * The group created in setUp, read back from the Chats model so its fields show what the
     * screens changed.
     */
    private Chats.Conv mConv;

    @Before
    public void setUp() {
        // The creation callback fills the array only once idle runs the looper, so mConv is read
        // after it.
        Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation("设置群",
                new User[]{OrgModels.user(Core.get().org().user(LISI)), OrgModels.user(Core.get().org().user(WANGWU))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        idle();
        mConv = Chats.get().byId(created[0].getInfo().id);
    }

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chat's top bar right button, and the settings screen it starts. */
    private ActivityController<GroupSettingActivity> openSettings(MessageListActivity chat) {
        // The settings screen is started for a result, so its intent comes from the for-result
        // queue; the chat later gets that result by hand.
        chat.<TopBarView>findViewById(R.id.message_list_top_bar).getButtonView(TopBarView.BUTTON_RIGHT).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(GroupSettingActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; idle then lets its posted
        // loading finish before the caller touches views.
        ActivityController<GroupSettingActivity> settings = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup();
        idle();
        return settings;
    }

    /**
     * Returns an open controller; callers close it through try-with-resources.
     */
    private ActivityController<MessageListActivity> openChat() {
        ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), mConv.id, 0, false)).setup();
        idle();
        return chat;
    }

    /** Taps the sub-admin grid's last cell (add, or remove once there is an admin) and picks the member in the picker. */
    private static void pickSubAdmin(GroupSubAdminSettingActivity admins, String name) {
        // getChildAt depends on the grid having laid out its cells during setup; the last child is
        // the action cell.
        android.widget.GridView grid = admins.findViewById(R.id.group_mgr_sub_admin_display_view);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        idle();
        Intent pick = shadowOf(admins).getNextStartedActivity();
        try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, pick).setup()) {
            idle();
            ListView list = picker.get().findViewById(R.id.contact_list);
            // Each row whose title matches the name by text is clicked; contentEquals compares any
            // CharSequence title.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof ContactItem && name.contentEquals(((ContactItem) item).getTitle())) {
                    list.performItemClick(null, i, list.getItemIdAtPosition(i));
                }
            }
            idle();
            // A picker may finish on the row click itself; if it has not, the confirm button
            // finishes it.
            if (!picker.get().isFinishing()) {
                picker.get().findViewById(R.id.common_select_confirm).performClick();
            }
            idle();
        }
    }

    @Test
    public void renameThenHandTheOwnerRoleOverAndLeave() {
        try (ActivityController<MessageListActivity> chat = openChat();
             ActivityController<GroupSettingActivity> settings = openSettings(chat.get())) {
            GroupSettingActivity screen = settings.get();
            // The name row opens a dialog whose view is the EditText; the positive button must
            // write the new name into the model.
            screen.findViewById(R.id.group_setting_name_row).performClick();
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText("新群名");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("新群名", mConv.name);
            // Leaving as the owner first hands the role to a member.
            screen.findViewById(R.id.group_setting_exit).performClick();
            idle();
            // The first dialog confirms leaving; as owner, the screen starts the hand-over list
            // for a result instead of leaving at once.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Intent handOver = shadowOf(screen).getNextStartedActivityForResult().intent;
            try (ActivityController<GroupAdminTransformWithExitActivity> transfer =
                         Robolectric.buildActivity(GroupAdminTransformWithExitActivity.class, handOver).setup()) {
                idle();
                // Row 0 of the member list is the one picked; the owner assertion below shows it
                // is LISI.
                shadowOf((ListView) transfer.get().findViewById(R.id.group_member_list)).performItemClick(0);
                idle();
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals(LISI, mConv.owner);
                // The hand-over's result code is passed to the settings screen by hand, which then
                // carries out the leave checked next.
                shadowOf(screen).receiveResult(handOver, shadowOf(transfer.get()).getResultCode(), null);
                idle();
            }
            assertFalse(mConv.members.contains(ZHANGSAN));
            // The chat closes with its settings.
            shadowOf(chat.get()).receiveResult(new Intent(screen.getIntent()), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            assertTrue(chat.get().isFinishing());
        }
    }

    @Test
    public void addThenRemoveASubAdmin() {
        try (ActivityController<MessageListActivity> chat = openChat();
             ActivityController<GroupSettingActivity> settings = openSettings(chat.get())) {
            // The sub-admin row starts the admin grid screen with a plain start, not for a result.
            settings.get().findViewById(R.id.group_setting_sub_admin).performClick();
            Intent adminsIntent = shadowOf(settings.get()).getNextStartedActivity();
            try (ActivityController<GroupSubAdminSettingActivity> admins =
                         Robolectric.buildActivity(GroupSubAdminSettingActivity.class, adminsIntent).setup()) {
                idle();
                // The grid's last cell adds (then, with an admin, removes) through the picker.
                pickSubAdmin(admins.get(), "李四");
                // The model's admin list goes into the failure message.
                assertTrue(mConv.admins.toString(), mConv.admins.contains(LISI));
                // The same call now hits the remove cell, so picking LISI again must take him out
                // of admins.
                pickSubAdmin(admins.get(), "李四");
                assertFalse(mConv.admins.toString(), mConv.admins.contains(LISI));
            }
        }
    }
}
