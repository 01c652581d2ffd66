/*
 * Drives the launcher under Robolectric with a signed-in profile. It checks the main screen's four
 * bottom tabs, the conversation list and its summaries, the contacts and me tabs, the unread
 * badge, the sync-failure retry and logout. LoggedInApplication points the shared core at a
 * logged-in data file and signs its login account in before the app's own onCreate runs. tearDown
 * signs out and restores the run's data file, so later tests see the original data. Each test
 * builds its state in the core first, then calls start() and reads the screen through
 * Screens.visibleTexts, matching entries of the form id name, colon, text.
 */
package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MainBottomTabView;
import com.tencent.wework.login.controller.LoginActivity;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.AccountUtil;
import unnamed.ConversationListObserver;
import unnamed.PrivacyHelper;
import unnamed.TabSwitchRunnable;
import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.OrgModels;

/**
 * The next start with a logged-in profile: the launcher goes straight to the main screen and its
 * tabs (messages, contacts, workbench, me).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class WwMainActivityTest {

    /**
     * Org user ids of two colleagues that the logged-in data file must contain; they are resolved
     * with Core.get().org().user before any conversation is created with them.
     */
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;

    /**
     * Starts the app over a data file whose loginAccount is zhangsan. The core lives once per test
     * JVM: one already up reads the file again and signs its loginAccount in, as a fresh one does.
     */
    public static class LoggedInApplication extends WwApplication {
        /** The data file the test run names (restored after each test). */
        static String sRunDataFile;

        /**
         * The order matters: save the run's property, point it at the test resource, reload, then
         * sign in, all before super.onCreate, so the app is already logged in when it starts.
         */
        @Override
        public void onCreate() {
            // May be null when the run names no data file; restore then clears the property
            // instead of setting it.
            sRunDataFile = System.getProperty(Core.DATA_PROPERTY);
            // If the JSON resource is not on the test classpath, getResource returns null and this
            // line throws a NullPointerException before the app starts.
            File data = new File(WwMainActivityTest.class.getResource("/wework_core_logged_in.json").getFile());
            System.setProperty(Core.DATA_PROPERTY, data.getAbsolutePath());
            Core core = Core.get();
            CoreData loaded = core.reload();
            // The account to sign in is the one named by the file's loginAccount, not a fixed
            // name, so the file alone decides who is logged in.
            CoreData.Account account = loaded.findAccount(loaded.loginAccount);
            core.signIn(account.account, account.password);
            super.onCreate();
        }

        /** Signs out and gives the core back the run's data file (after each test). */
        public static void restore() {
            // Signs out first, then swaps the property, then reloads, so the next test starts from
            // the run's data rather than the logged-in file.
            Core.get().signOut();
            if (sRunDataFile != null) {
                System.setProperty(Core.DATA_PROPERTY, sRunDataFile);
            } else {
                System.clearProperty(Core.DATA_PROPERTY);
            }
            Core.get().reload();
        }
    }

    /**
     * JUnit runs this after every test, including one that fails, so the shared core is always put
     * back.
     */
    @After
    public void tearDown() {
        LoggedInApplication.restore();
    }

    /**
     * Runs the tasks already due on the paused main looper without moving the clock; delayed posts
     * stay pending until an idleFor reaches them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher and waits out the splash and the sync. */
    public static ActivityController<WwMainActivity> start() {
        // setup() takes the activity through create, start, resume and visible in one call.
        ActivityController<WwMainActivity> controller = Robolectric.buildActivity(WwMainActivity.class).setup();
        // Delayed posts run only when the looper clock passes their time, so the clock is moved
        // past the splash first. Two more seconds let the sync finish; the tests expect the
        // loading dialog to be gone afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WwMainActivity.SPLASH_DURATION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The caller owns the controller and closes it; each test uses try-with-resources so the
        // activity is torn down.
        return controller;
    }

    /**
     * Finds a tab by its tab index rather than its position in the bar. It returns null when no
     * child carries that index, and it assumes every child of the bar is a MainBottomTabView.
     */
    private static MainBottomTabView tab(WwMainActivity activity, int index) {
        LinearLayout bar = activity.findViewById(R.id.main_bottom_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            MainBottomTabView tab = (MainBottomTabView) bar.getChildAt(i);
            if (tab.getTabIndex() == index) {
                return tab;
            }
        }
        return null;
    }

    @Test
    public void loggedInStartShowsTabsWithConversations() {
        assertTrue(AccountUtil.isCurrentProfileLogin());
        assertEquals("zhangsan", AccountUtil.getAccountName());
        // The data file has no conversations: zhangsan starts one with two colleagues.
        CoreData.OrgUser lisi = Core.get().org().user(LISI);
        CoreData.OrgUser wangwu = Core.get().org().user(WANGWU);
        // The conversation is created in the core before the launcher exists, so the list's first
        // load must already include it; the callback asserts result code 0.
        ConversationService.getService().CreateConversation("项目组",
                new User[]{OrgModels.user(lisi), OrgModels.user(wangwu)}, null, null, false, true, 0, null,
                (code, c, msg) -> assertEquals(0, code));
        // Lets whatever the create queued on the main looper run before the launcher is built.
        idle();

        try (ActivityController<WwMainActivity> controller = start()) {
            WwMainActivity activity = controller.get();
            // Straight to the tabs: no login screen, the loading dialog gone after the sync.
            assertFalse(activity.isFinishing());
            // No activity was started, so the launcher did not redirect to login or anything else.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(WwMainActivity.getLoadingDialog(activity));
            LinearLayout bar = activity.findViewById(R.id.main_bottom_tab_bar);
            assertEquals(4, bar.getChildCount());
            List<String> texts = Screens.visibleTexts(activity);
            assertTrue(texts.contains("main_content: 消息"));
            assertTrue(texts.contains("main_content: 通讯录"));
            assertTrue(texts.contains("main_content: 工作台"));
            assertTrue(texts.contains("main_content: 我"));
            // Passing the whole list as the message prints every visible text when the assertion
            // fails.
            assertTrue(texts.toString(), texts.contains("conversation_item_name: 项目组"));
            assertEquals(WwMainActivity.TAB_MESSAGE, WwMainActivity.getCurrentTab(activity).getTabIndex());
        }
    }

    @Test
    public void messagesTabSumsUpALinkByItsTitle() {
        // A one-element array lets the callback hand out the conversation, since a lambda can only
        // capture effectively final locals.
        Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation("防汛组", new User[]{OrgModels.user(Core.get().org().user(LISI))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        // The callback must have filled created[0] before it is read below; otherwise that read
        // throws a NullPointerException.
        idle();
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        link.title = "防汛工作方案".getBytes(StandardCharsets.UTF_8);
        link.linkUrl = "https://example.invalid/plan".getBytes(StandardCharsets.UTF_8);
        // Sends the serialized link from LISI into the conversation, looked up by its id, before
        // the launcher starts.
        Chats.get().send(Chats.get().byId(created[0].getInfo().id), LISI, 13, MessageNano.toByteArray(link), null);

        try (ActivityController<WwMainActivity> controller = start()) {
            List<String> texts = Screens.visibleTexts(controller.get());
            // The summary is a link prefix followed by link.title; the URL does not appear in it.
            assertTrue(texts.toString(), texts.contains("conversation_item_summary: [链接]防汛工作方案"));
        }
    }

    @Test
    public void contactsTabShowsTheOrgTree() {
        try (ActivityController<WwMainActivity> controller = start()) {
            WwMainActivity activity = controller.get();
            // The click switches the tab; idle lets the fragment change commit before the texts
            // are read.
            tab(activity, WwMainActivity.TAB_CONTACT).performClick();
            idle();
            List<String> texts = Screens.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 办公室"));
            assertTrue(texts.contains("contact_list_row_name: 信息中心"));
            // The message list's empty placeholder must not be visible while the contacts tab is
            // up.
            assertFalse(texts.contains("conversation_list_empty: 暂无消息"));
        }
    }

    @Test
    public void tabSwitchByTapAndRunnable() {
        try (ActivityController<WwMainActivity> controller = start()) {
            WwMainActivity activity = controller.get();
            tab(activity, WwMainActivity.TAB_WORKBENCH).performClick();
            idle();
            // Tapping one tab checks it and unchecks the previously checked messages tab.
            assertTrue(tab(activity, WwMainActivity.TAB_WORKBENCH).isTabChecked());
            assertFalse(tab(activity, WwMainActivity.TAB_MESSAGE).isTabChecked());

            // Runs the runnable directly instead of posting it; idle then applies what it queued.
            new TabSwitchRunnable(activity, WwMainActivity.TAB_ME).run();
            idle();
            assertEquals(WwMainActivity.TAB_ME, WwMainActivity.getCurrentTab(activity).getTabIndex());
            assertFalse(tab(activity, WwMainActivity.TAB_WORKBENCH).isTabChecked());
            List<String> texts = Screens.visibleTexts(activity);
            assertTrue(texts.toString(), texts.contains("me_user_name: 张三"));
            // The workbench content must be gone once the me tab replaced it.
            assertFalse(texts.contains("workbench_empty: 暂无应用"));
        }
    }

    @Test
    public void aTurnedScreenShowsOnlyTheMessagesTab() {
        try (ActivityController<WwMainActivity> controller = start()) {
            tab(controller.get(), WwMainActivity.TAB_CONTACT).performClick();
            idle();
            // A turn of the screen makes the launcher anew from its saved state.
            controller.recreate();
            // Gives the new instance's splash and sync time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            WwMainActivity activity = controller.get();
            // The contacts tab was selected before the turn, yet the new instance comes back on
            // messages.
            assertEquals(WwMainActivity.TAB_MESSAGE, WwMainActivity.getCurrentTab(activity).getTabIndex());
            // Counts ConversationListFragment instances in the fragment manager. Exactly one means
            // a list restored from saved state was not kept next to a new one.
            int lists = 0;
            for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                lists += fragment instanceof com.tencent.wework.msg.controller.ConversationListFragment ? 1 : 0;
            }
            assertEquals(1, lists);
            List<String> texts = Screens.visibleTexts(activity);
            // The contacts content from before the turn must not show through.
            assertFalse(texts.toString(), texts.contains("contact_list_row_name: 办公室"));
        }
    }

    @Test
    public void badgeCapsAt99() {
        try (ActivityController<WwMainActivity> controller = start()) {
            MainBottomTabView tab = tab(controller.get(), WwMainActivity.TAB_MESSAGE);
            TextView badge = tab.findViewById(R.id.red_point);
            tab.setUnreadNumber(7);
            assertEquals("7", badge.getText().toString());
            assertEquals(View.VISIBLE, badge.getVisibility());
            tab.setUnreadNumber(99);
            assertEquals("99", badge.getText().toString());
            // At 150 the badge shows the capped text while getUnreadNumber still returns 150, so
            // the cap is applied only to the display.
            tab.setUnreadNumber(150);
            assertEquals("99+", badge.getText().toString());
            assertEquals(150, tab.getUnreadNumber());
            tab.setUnreadNumber(0);
            // Zero hides the badge rather than showing "0".
            assertEquals(View.GONE, badge.getVisibility());
        }
    }

    @Test
    public void syncFailedDialogRetriesWithClimbingProgress() {
        try (ActivityController<WwMainActivity> controller = start()) {
            WwMainActivity activity = controller.get();
            // The core reports the sync failed after the server sync (3 -> 4).
            new ConversationListObserver(activity).OnSyncStateChanged(3, 4);
            idle();
            // Returns the most recently shown AlertDialog, which here is the sync-failed dialog.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());

            // Retry: the sync runs again under the loading dialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertNotNull(WwMainActivity.getLoadingDialog(activity));
            assertEquals(0, WwMainActivity.getSyncProgress(activity));
            // Held while the core still syncs: the progress climbs but stays below 100.
            Core.get().currentProfile().setConversationSyncState(ConversationService.SYNC_STATE_RUNNING);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WwMainActivity.SYNC_PROGRESS_INTERVAL * 3));
            int progress = WwMainActivity.getSyncProgress(activity);
            assertTrue("progress " + progress, progress > 0 && progress < 100);
            assertNotNull(WwMainActivity.getLoadingDialog(activity));

            // Synced while the me tab is up: the dialog goes, the list stays hidden under the me
            // tab and shows again with its own tab.
            new TabSwitchRunnable(activity, WwMainActivity.TAB_ME).run();
            Core.get().currentProfile().setConversationSyncState(ConversationService.SYNC_STATE_DONE);
            // One second lets the next progress tick see the done state and remove the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(WwMainActivity.getLoadingDialog(activity));
            // isShown also checks the ancestors, so it is false while the me tab covers the list,
            // even if the list's own visibility is unchanged.
            assertFalse(WwMainActivity.getFragments(activity)[0].getView().isShown());
            tab(activity, WwMainActivity.TAB_MESSAGE).performClick();
            // There is no idle before this check, so the tab click must make the list visible at
            // once.
            assertEquals(View.VISIBLE, WwMainActivity.getFragments(activity)[0].getView().getVisibility());
        }
    }

    @Test
    public void meTabLogoutOpensLoginAndResetsAgreement() {
        // The agreement is set first so the logout can be seen resetting it.
        PrivacyHelper.setAgreed(true);
        try (ActivityController<WwMainActivity> controller = start()) {
            WwMainActivity activity = controller.get();
            tab(activity, WwMainActivity.TAB_ME).performClick();
            // The logout button belongs to the me tab, so the tab is opened before the button is
            // looked up.
            activity.findViewById(R.id.me_logout).performClick();
            idle();

            assertFalse(AccountUtil.isCurrentProfileLogin());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // Logging out also clears the agreement, so the next start would show it again.
            assertFalse(PrivacyHelper.isAgreed());
        }
    }
}
