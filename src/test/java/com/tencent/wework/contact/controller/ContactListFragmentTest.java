package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.Department;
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

import java.util.Collections;
import java.util.List;

import wwcore.Core;

/**
 * The contacts tab as zhangsan uses it from the main screen (the org tree, a user's card, the
 * forced sync) and the starred contacts' list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ContactListFragmentTest {
    private static final long WANGWU = 1688850000000003L;

    @After
    public void tearDown() {
        ProfileSettings.getService().setContactUnStar(WANGWU);
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on its contacts tab; the tab's fragment. */
    private static ContactListFragment openTab(WwMainActivity activity) {
        WwMainActivity.switchToTab(activity, WwMainActivity.TAB_CONTACT);
        idle();
        return (ContactListFragment) WwMainActivity.getFragments(activity)[WwMainActivity.TAB_CONTACT];
    }

    private static List<String> texts(ContactListFragment fragment) {
        return Screens.visibleTexts(fragment.getView());
    }

    /** Taps (or long-presses) the list row that shows the text. */
    private static void tapRow(ContactListFragment fragment, String text, boolean longPress) {
        ListView list = fragment.getView().findViewById(R.id.contact_list);
        View row = Screens.findByText(list, text);
        assertNotNull(text, row);
        int position = list.getPositionForView(row);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, 0L);
        } else {
            list.performItemClick(row, position, 0L);
        }
        idle();
    }

    private static void tapTopBar(ContactListFragment fragment, int button) {
        TopBarView topBar = fragment.getView().findViewById(R.id.contact_list_top_bar);
        topBar.getButtonView(button).performClick();
        idle();
    }

    @Test
    public void tabOpensDepartmentGoesBackAndOpensUserCard() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            WwMainActivity activity = controller.get();
            ContactListFragment fragment = openTab(activity);
            assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 办公室"));
            assertTrue(texts(fragment).contains("contact_list_row_name: 信息中心"));

            tapRow(fragment, "办公室", false);
            List<String> texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 综合科"));
            assertTrue(texts.contains("contact_list_row_name: 王五"));
            assertTrue(texts.contains("contact_list_row_section: W"));
            assertFalse(texts.contains("contact_list_row_name: 信息中心"));

            tapTopBar(fragment, TopBarView.BUTTON_LEFT);
            assertTrue(texts(fragment).contains("contact_list_row_name: 信息中心"));

            tapRow(fragment, "办公室", false);
            tapRow(fragment, "王五", false);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void favoritesListStarredUserAndDropItOnUnstar() {
        ProfileSettings.getService().setContactStar(WANGWU);
        Intent intent = FavoriteContactListActivity.createIntent(RuntimeEnvironment.getApplication());
        try (ActivityController<FavoriteContactListActivity> controller =
                     Robolectric.buildActivity(FavoriteContactListActivity.class, intent).setup()) {
            idle();
            ContactListFragment fragment = (ContactListFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(ContactListFragment.class.getSimpleName());
            assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 王五"));

            tapRow(fragment, "王五", true);
            AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(sheet).clickOnItem(0);
            idle();
            assertFalse(ProfileSettings.getService().isContactStar(WANGWU));
            assertFalse(texts(fragment).contains("contact_list_row_name: 王五"));
            assertTrue(texts(fragment).contains("contact_list_empty: 暂无星标联系人"));
        }
    }

    @Test
    public void forceSyncReloadsTheTab() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            WwMainActivity activity = controller.get();
            ContactListFragment fragment = openTab(activity);
            // The server renamed the office meanwhile (the core's org keeps it: named back after).
            Core.get().org().department(10).name = "综合办公室";
            try {
                assertFalse(texts(fragment).contains("contact_list_row_name: 综合办公室"));
                tapTopBar(fragment, TopBarView.BUTTON_RIGHT);
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 综合办公室"));
            } finally {
                Core.get().org().department(10).name = "办公室";
            }
        }
    }

    /** In the tab a long press offers unstar for a starred user only; the user stays listed after it. */
    @Test
    public void tabUnstarsOnlyStarredUsersAndKeepsThem() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            ContactListFragment fragment = openTab(controller.get());
            tapRow(fragment, "办公室", false);
            tapRow(fragment, "王五", true);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            ProfileSettings.getService().setContactStar(WANGWU);
            tapRow(fragment, "王五", true);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            idle();
            assertFalse(ProfileSettings.getService().isContactStar(WANGWU));
            assertTrue(texts(fragment).contains("contact_list_row_name: 王五"));
        }
    }

    /**
     * The loader's answers: one for a page no longer shown is dropped; a top level of a single
     * department opens that department as the first page (no way back above it).
     */
    @Test
    public void answersOfOtherPagesDroppedAndSingleTopDepartmentOpened() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            WwMainActivity activity = controller.get();
            ContactListFragment fragment = openTab(activity);
            tapRow(fragment, "办公室", false);
            ContactItem office = (ContactItem) ContactListFragment.getAdapter(fragment).getItem(0);
            Department other = office.mDepartment;
            ContactListFragment.onContactAndDepartmentsLoaded(fragment, other, Collections.emptyList(), null);
            assertTrue(texts(fragment).contains("contact_list_row_name: 王五"));

            tapTopBar(fragment, TopBarView.BUTTON_LEFT);
            ContactItem top = (ContactItem) ContactListFragment.getAdapter(fragment).getItem(1);
            ContactListFragment.onContactAndDepartmentsLoaded(fragment, null, Collections.singletonList(top), null);
            idle();
            List<String> texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 赵六"));
            TopBarView topBar = fragment.getView().findViewById(R.id.contact_list_top_bar);
            assertEquals(View.GONE, topBar.getButtonView(TopBarView.BUTTON_LEFT).getVisibility());
        }
    }
}
