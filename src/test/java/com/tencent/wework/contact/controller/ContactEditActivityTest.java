/*
 * Robolectric tests that drive the member form (ContactEditActivity) and a department's member
 * list (ContactListActivity) against the org held by Core, with the app already signed in. Each
 * activity is built with setup(), and the main looper is drained with idle() after every click, so
 * dialogs, toasts and list reloads have run before the assertions. The form is opened either by a
 * member's vid or from the list's add button. Saving goes through the top bar's right button and
 * ends with RESULT_OK; deleting needs a confirming dialog and ends with RESULT_DELETED. Most
 * checks then read the stored member back from Core's org.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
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

import java.util.List;

import wwcore.Core;
import wwcore.CoreData;
import wwcore.OrgModels;

/** Zhangsan edits, adds and deletes members: the member's form and a department's contact list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ContactEditActivityTest {
    /**
     * Vid of a member already in the org; the tests expect his name, department path and mobile as
     * asserted below.
     */
    private static final long LISI = 1688850000000002L;

    /**
     * Runs after every test, including failing ones; tests that add members also remove them
     * themselves.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Runs every task queued on the main looper; without it, posted work such as dialog callbacks
     * or list refreshes would not have run when the next assertion reads the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the form through create, start and resume; the idle() after it lets posted
     * loading fill the fields. Callers close the controller with try-with-resources.
     */
    private static ActivityController<ContactEditActivity> openForm(Intent intent) {
        ActivityController<ContactEditActivity> form = Robolectric.buildActivity(ContactEditActivity.class, intent).setup();
        idle();
        return form;
    }

    /**
     * setText passes through the field's own input handling, so rules such as the mobile field's
     * digits-only check apply as they would when typing.
     */
    private static void type(Activity activity, int id, String text) {
        activity.<EditText>findViewById(id).setText(text);
    }

    /**
     * Saving is the top bar's right button; idle() lets the save and the finish complete.
     */
    private static void save(ContactEditActivity form) {
        form.getTopBar().getButtonView(TopBarView.BUTTON_RIGHT).performClick();
        idle();
    }

    /**
     * Presses a button on the most recently shown AlertDialog; a test must have opened one first,
     * or getLatestAlertDialog gives null.
     */
    private static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    /** A member added for the test (the org stays the same for the tests after it). */
    private static long addMember(String name, long departmentId) {
        // Only the name and one department are set; the org assigns the vid that addUser returns.
        CoreData.OrgUser member = new CoreData.OrgUser();
        member.name = name;
        member.departments.add(departmentId);
        return Core.get().org().addUser(member);
    }

    @Test
    public void editedPositionAndGenderAreInTheCoreAndThePositionOnTheCard() {
        try (ActivityController<ContactEditActivity> form = openForm(
                ContactEditActivity.createIntent(RuntimeEnvironment.getApplication(), LISI))) {
            ContactEditActivity screen = form.get();
            // The form is filled from the stored member; the department line shows the full path
            // from the top unit down to his section.
            assertEquals("李四", screen.<TextView>findViewById(R.id.contact_edit_name).getText().toString());
            assertEquals("示例政务单位/信息中心/网络安全科",
                    screen.<TextView>findViewById(R.id.contact_edit_department).getText().toString());
            type(screen, R.id.contact_edit_position, "高级工程师");
            // The gender is picked from a menu.
            screen.findViewById(R.id.contact_edit_gender).performClick();
            // Item 0 of the gender menu shows "男" on the form and is stored as gender 1 (checked
            // after the form closes).
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            idle();
            assertEquals("男", screen.<TextView>findViewById(R.id.contact_edit_gender).getText().toString());
            save(screen);
            // A valid save both finishes the form and reports RESULT_OK to whoever started it.
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
        // Checked after the try block has closed the form, so these values come from Core's org
        // rather than from the screen.
        assertEquals("高级工程师", Core.get().org().user(LISI).job);
        assertEquals(1, Core.get().org().user(LISI).gender);

        // A bare host activity is needed because ContactDetailActivity.start launches the card
        // from a host; its started intent is then used to build the card.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactDetailActivity.start(host, OrgModels.user(Core.get().org().user(LISI)), 0, 0, false, new UserSceneType(0L));
        try (ActivityController<ContactDetailActivity> card = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup()) {
            idle();
            // The stored member is changed after the card has been set up; the card must still
            // show the job it read when it opened.
            Core.get().org().user(LISI).job = "工程师";
            Core.get().org().user(LISI).gender = 2;
            assertEquals("职务：高级工程师", card.get().<TextView>findViewById(R.id.contact_detail_job).getText().toString());
        }
    }

    @Test
    public void deleteAsksFirstThenTheMemberIsGone() {
        // A new member in department 22 is deleted, so the seeded members stay for the other
        // tests.
        long vid = addMember("吴九", 22L);
        try (ActivityController<ContactEditActivity> form = openForm(
                ContactEditActivity.createIntent(RuntimeEnvironment.getApplication(), vid))) {
            form.get().findViewById(R.id.contact_edit_delete).performClick();
            // The delete button on its own only opens a confirmation; the member is still in the
            // org until the positive button is pressed.
            assertTrue(Core.get().org().user(vid) != null);
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            assertNull(Core.get().org().user(vid));
            assertTrue(form.get().isFinishing());
            // RESULT_DELETED differs from RESULT_OK, so an opener can tell a deletion from a save.
            assertEquals(ContactEditActivity.RESULT_DELETED, shadowOf(form.get()).getResultCode());
        }
    }

    @Test
    public void leavingWithUnsavedEditsAsksFirstAndTheFieldsKeepTheirRules() {
        try (ActivityController<ContactEditActivity> form = openForm(
                ContactEditActivity.createIntent(RuntimeEnvironment.getApplication(), LISI))) {
            ContactEditActivity screen = form.get();
            // The mobile takes digits only; a refused character is told.
            type(screen, R.id.contact_edit_tel, "139abc");
            // From "139abc" only "139" is kept; the letters are refused and a toast explains why.
            assertEquals("139", screen.<TextView>findViewById(R.id.contact_edit_tel).getText().toString());
            assertEquals("手机号只能含数字", ShadowToast.getTextOfLatestToast());

            // With unsaved edits, back opens a dialog instead of finishing; its negative button
            // leaves without saving.
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            clickDialog(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(screen.isFinishing());
        }
        // The mobile in the org is unchanged, which shows that leaving discarded the edit.
        assertEquals("13800000002", Core.get().org().user(LISI).mobile);
        // Without edits the form just closes.
        try (ActivityController<ContactEditActivity> form = openForm(
                ContactEditActivity.createIntent(RuntimeEnvironment.getApplication(), LISI))) {
            // A form opened again with no edits finishes on back without any dialog.
            form.get().onBackPressed();
            assertTrue(form.get().isFinishing());
        }
    }

    @Test
    public void contactListShowsADepartmentAndAddsAMemberToIt() {
        try (ActivityController<ContactListActivity> list = Robolectric.buildActivity(ContactListActivity.class,
                ContactListActivity.createIntent(RuntimeEnvironment.getApplication(), 22L)).setup()) {
            idle();
            ContactListActivity screen = list.get();
            List<String> texts = Screens.visibleTexts(screen);
            assertTrue(texts.toString(), texts.contains("contact_list_row_name: 孙七"));
            // A member another admin added shows after the org's next sync.
            long other = addMember("郑十", 22L);
            Core.get().org().sync();
            idle();
            assertTrue(Screens.visibleTexts(screen).contains("contact_list_row_name: 郑十"));
            // Removed again, so the only extra member left in department 22 is the one the form
            // adds.
            Core.get().org().removeUser(other);

            screen.findViewById(R.id.contact_list_activity_add).performClick();
            // The add button starts the form for a result; its intent carries department 22, which
            // the form shows as its path.
            Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
            try (ActivityController<ContactEditActivity> form = openForm(add)) {
                assertEquals("示例政务单位/信息中心/应用开发科",
                        form.get().<TextView>findViewById(R.id.contact_edit_department).getText().toString());
                type(form.get(), R.id.contact_edit_name, "吴九");
                save(form.get());
                assertTrue(form.get().isFinishing());
            }
            CoreData.OrgUser added = null;
            // The form does not return the new vid, so the member is found by name; the loop keeps
            // the last match.
            for (CoreData.OrgUser u : Core.get().org().members(22L)) {
                added = "吴九".equals(u.name) ? u : added;
            }
            assertTrue(added != null);

            // The form's result is delivered to the list by hand; the list reloads on RESULT_OK
            // and then shows the new member.
            shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
            idle();
            assertTrue(Screens.visibleTexts(screen).contains("contact_list_row_name: 吴九"));
            // A user row opens the card.
            ListView rows = screen.findViewById(R.id.contact_list_activity_list);
            // A row is clicked through performItemClick with its own view and position, as a tap
            // would be.
            rows.performItemClick(Screens.findByText(rows, "孙七"), rows.getPositionForView(Screens.findByText(rows, "孙七")), 0L);
            assertEquals(ContactDetailActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Removes the member the form added, so department 22 ends the test as it began.
            Core.get().org().removeUser(added.vid);
        }
    }
}
