/*
 * Robolectric tests for ContactListFragment, used both as the main screen's contacts tab and
 * inside FavoriteContactListActivity, as a signed-in admin. Helpers open the tab, find list rows
 * by their visible text, tap or long-press them, and answer the sheets and input dialogs that
 * follow, draining the main looper after each step. The fragment keeps a stack of department
 * pages: a department row pushes its page, and the top bar's left button pops it. Favourites (a
 * starred user, a favourite department) live in ProfileSettings, so marks made on one screen are
 * read by another. Department edits and renames go to Core's org, and each test undoes any shared
 * changes it makes.
 */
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import wwcore.Core;
import wwcore.CoreData;

/**
 * The contacts tab as zhangsan (an admin) uses it from the main screen (the entry rows, the org
 * tree, a user's card, the forced sync, the department changes) and the favourites list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ContactListFragmentTest {
    /**
     * Vid of a member listed on the office department's page; used for the star and unstar checks.
     */
    private static final long WANGWU = 1688850000000003L;
    /**
     * Department id of the office department; childNamed looks up its sub-departments by this id.
     */
    private static final long OFFICE = 10L;

    @After
    public void tearDown() {
        // Runs after every test, including failing ones.
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        // Drains the main looper so that posted page loads, dialog callbacks and toasts have run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on its contacts tab; the tab's fragment. */
    private static ContactListFragment openTab(WwMainActivity activity) {
        WwMainActivity.switchToTab(activity, WwMainActivity.TAB_CONTACT);
        idle();
        return (ContactListFragment) WwMainActivity.getFragments(activity)[WwMainActivity.TAB_CONTACT];
    }

    private static List<String> texts(ContactListFragment fragment) {
        // Screen texts come back as "viewIdName: text" strings, which is why assertions look for
        // prefixes such as contact_list_row_name.
        return Screens.visibleTexts(fragment.getView());
    }

    /** Taps (or long-presses) the list row that shows the text. */
    private static void tapRow(ContactListFragment fragment, String text, boolean longPress) {
        // Fails with the text as its message when no row shows it. A long press calls the list's
        // item long-click listener directly with the row's position, and a tap goes through
        // performItemClick.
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
        // The top bar's left button steps back one page, and its right button starts the forced
        // sync.
        TopBarView topBar = fragment.getView().findViewById(R.id.contact_list_top_bar);
        topBar.getButtonView(button).performClick();
        idle();
    }

    /** Taps the latest sheet's item. */
    /** 办公室 made a favourite department on its page, which then offers to undo it. */
    private static void starOffice() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            ContactListFragment tab = openTab(controller.get());
            tapRow(tab, "办公室", false);
            // The department page offers a row that makes the department a favourite; once tapped,
            // the same page offers the undo row checked below.
            tapRow(tab, "设为星标部门", false);
            assertTrue(texts(tab).contains("contact_list_row_name: 取消星标部门"));
        }
    }

    private static ActivityController<FavoriteContactListActivity> openFavorites() {
        // The intent comes from the activity's own createIntent, as a caller would build it.
        Intent intent = FavoriteContactListActivity.createIntent(RuntimeEnvironment.getApplication());
        ActivityController<FavoriteContactListActivity> controller =
                Robolectric.buildActivity(FavoriteContactListActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static ContactListFragment favoritesList(ActivityController<FavoriteContactListActivity> controller) {
        // The fragment is looked up by its simple class name as the tag, so the activity must add
        // it under that tag.
        return (ContactListFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ContactListFragment.class.getSimpleName());
    }

    private static void chooseInSheet(int item) {
        // Picks the item at that index in the latest list dialog; in this fragment's sheets, 0 is
        // the first action offered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** Types the text (null: none) into the latest dialog's input and taps its ok. */
    private static AlertDialog typeAndConfirm(String text) {
        // The dialog's custom view is cast straight to EditText, so the dialog's whole view must
        // be the input. The dialog is returned so a caller can check whether it stayed open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    private static CoreData.Dept childNamed(long parentId, String name) {
        // Reads the children from Core's org; returns the first child with that name, or null when
        // none has it.
        for (CoreData.Dept d : Core.get().org().children(parentId)) {
            if (name.equals(d.name)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void tabOpensDepartmentGoesBackAndOpensUserCardAndFavorites() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            WwMainActivity activity = controller.get();
            ContactListFragment fragment = openTab(activity);
            // The tab's first page lists the top departments; the text list is the failure
            // message, to help with debugging.
            assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 办公室"));
            assertTrue(texts(fragment).contains("contact_list_row_name: 信息中心"));
            // The favourites entry row starts its own activity rather than opening a page inside
            // the tab.
            tapRow(fragment, "星标联系人", false);
            assertEquals(FavoriteContactListActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            tapRow(fragment, "办公室", false);
            List<String> texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 综合科"));
            assertTrue(texts.contains("contact_list_row_name: 王五"));
            // Members are grouped under letter section headers, as the "W" header here shows.
            assertTrue(texts.contains("contact_list_row_section: W"));
            // Opening a department replaces the top-level rows rather than adding to them.
            assertFalse(texts.contains("contact_list_row_name: 信息中心"));

            tapTopBar(fragment, TopBarView.BUTTON_LEFT);
            // The left button pops back to the top level.
            assertTrue(texts(fragment).contains("contact_list_row_name: 信息中心"));

            tapRow(fragment, "办公室", false);
            tapRow(fragment, "王五", false);
            // A user row opens that user's card as a new activity.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    /**
     * A department made favourite on its page shows in the favourites with a starred user; unstar
     * and unfavourite drop them.
     */
    @Test
    public void favoriteDepartmentAndStarredUserListedAndDropped() {
        // The favourite department is set up through the UI; the user's star is set straight in
        // ProfileSettings before the favourites screen loads.
        starOffice();
        ProfileSettings.getService().setContactStar(WANGWU);
        try (ActivityController<FavoriteContactListActivity> controller = openFavorites()) {
            ContactListFragment fragment = favoritesList(controller);
            List<String> texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 王五"));
            assertTrue(texts.contains("contact_list_row_name: 办公室"));

            // In the favourites list, a long press on either kind of row offers removal as sheet
            // item 0.
            tapRow(fragment, "王五", true);
            chooseInSheet(0);
            assertFalse(ProfileSettings.getService().isContactStar(WANGWU));
            tapRow(fragment, "办公室", true);
            chooseInSheet(0);
            // Zero favourite departments remain after the one made by starOffice is removed.
            assertEquals(0, ProfileSettings.getService().getFavoriteDepartments().length);
            assertFalse(texts(fragment).contains("contact_list_row_name: 办公室"));
            // With no starred user and no favourite department left, the list shows its empty
            // text.
            assertTrue(texts(fragment).contains("contact_list_empty: 暂无星标联系人"));
        }
    }

    /** A favourite department tapped in the favourites list opens its page; back returns to the favourites. */
    @Test
    public void favoriteDepartmentOpensItsMembersFromFavorites() {
        starOffice();
        try (ActivityController<FavoriteContactListActivity> controller = openFavorites()) {
            ContactListFragment fragment = favoritesList(controller);
            // A favourite department opens its page inside the same fragment, with its
            // sub-departments and members.
            tapRow(fragment, "办公室", false);
            List<String> texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 综合科"));
            assertTrue(texts.contains("contact_list_row_name: 王五"));

            // Back from that page returns to the favourites rows, not to the org's top level.
            tapTopBar(fragment, TopBarView.BUTTON_LEFT);
            texts = texts(fragment);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 办公室"));
            assertFalse(texts.contains("contact_list_row_name: 综合科"));
        }
    }

    /**
     * An admin's long press on a department: a sub-department added (a blank name refused), renamed
     * and deleted, each in the core and on the page; a department with members is not deleted.
     */
    @Test
    public void adminAddsRenamesAndDeletesDepartment() {
        try (ActivityController<WwMainActivity> controller = WwMainActivityTest.start()) {
            ContactListFragment fragment = openTab(controller.get());
            // An admin's long press on a department opens a sheet: item 0 adds a sub-department,
            // item 1 renames and item 2 deletes.
            tapRow(fragment, "办公室", true);
            chooseInSheet(0);
            // A name of only a space is refused and the dialog stays open, so the next
            // typeAndConfirm reaches the same dialog.
            AlertDialog input = typeAndConfirm(" ");
            assertTrue(input.isShowing());
            typeAndConfirm("督查科");
            assertNotNull(childNamed(OFFICE, "督查科"));

            // The office page is opened so that its new child can be long-pressed.
            tapRow(fragment, "办公室", false);
            tapRow(fragment, "督查科", true);
            chooseInSheet(1);
            typeAndConfirm("督查室");
            assertNotNull(childNamed(OFFICE, "督查室"));
            // After the rename, the open page shows the new name without being left and reopened.
            assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 督查室"));

            tapRow(fragment, "综合科", true);
            chooseInSheet(2);
            // Deleting asks for confirmation only, so no text is typed.
            typeAndConfirm(null);
            // This department has members, so the deletion is refused with a toast and the
            // department stays in the org.
            assertEquals("删除部门失败，请先移出其成员和子部门", ShadowToast.getTextOfLatestToast());
            assertNotNull(childNamed(OFFICE, "综合科"));

            tapRow(fragment, "督查室", true);
            chooseInSheet(2);
            // The empty department just renamed is deleted from the org and from the page.
            typeAndConfirm(null);
            assertNull(childNamed(OFFICE, "督查室"));
            assertFalse(texts(fragment).contains("contact_list_row_name: 督查室"));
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
                // The right button asks before syncing; only its positive button starts the sync.
                tapTopBar(fragment, TopBarView.BUTTON_RIGHT);
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertTrue(texts(fragment).toString(), texts(fragment).contains("contact_list_row_name: 综合办公室"));
                // The progress reached 100% and hid when the sync was done.
                assertEquals(View.GONE, fragment.getView().findViewById(R.id.contact_list_sync_layout).getVisibility());
                TextView progress = fragment.getView().findViewById(R.id.contact_list_sync_text);
                assertEquals("正在同步通讯录 100%", progress.getText().toString());
            } finally {
                // Restores the name even if an assertion fails, so later tests see the usual
                // department name.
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
            // A long press on a user without a star opens no sheet at all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            ProfileSettings.getService().setContactStar(WANGWU);
            tapRow(fragment, "王五", true);
            // For a starred user, the sheet's item 0 removes the star.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            idle();
            assertFalse(ProfileSettings.getService().isContactStar(WANGWU));
            // Unlike the favourites list, the tab keeps the user listed after unstarring.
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
            // On the office page, item 1 is a department item; its department is not the page
            // shown, so the answer below belongs to another page.
            ContactItem office = (ContactItem) ContactListFragment.getAdapter(fragment).getItem(1);
            Department other = office.mDepartment;
            // An answer for a page that is not shown is dropped: the page still lists its own
            // member.
            ContactListFragment.onContactAndDepartmentsLoaded(fragment, other, Collections.emptyList(), null);
            assertTrue(texts(fragment).contains("contact_list_row_name: 王五"));

            tapTopBar(fragment, TopBarView.BUTTON_LEFT);
            // At the top level, item 3 is a department item; an answer with no department and that
            // single item stands for a top level holding one department.
            ContactItem top = (ContactItem) ContactListFragment.getAdapter(fragment).getItem(3);
            ContactListFragment.onContactAndDepartmentsLoaded(fragment, null, Collections.singletonList(top), null);
            idle();
            List<String> texts = texts(fragment);
            // That department opens as the first page, so its member shows, and the hidden left
            // button means there is no page above it to return to.
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 赵六"));
            TopBarView topBar = fragment.getView().findViewById(R.id.contact_list_top_bar);
            assertEquals(View.GONE, topBar.getButtonView(TopBarView.BUTTON_LEFT).getVisibility());
        }
    }
}
