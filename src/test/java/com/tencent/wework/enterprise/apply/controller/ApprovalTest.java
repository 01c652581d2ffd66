/*
 * Opens the approval screens with the logged-in application and checks their visible texts, the
 * intents they start and how they take results back. open builds an activity up to visible and
 * idles the main looper. nextStarted takes one intent off the application's queue of started
 * activities, so each read consumes it, and null means nothing new was started. tap clicks the
 * parent of the view showing a text. Results from the picker and the album are fed back with
 * receiveResult, using the very intent the screen started.
 */
package com.tencent.wework.enterprise.apply.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.MediaSendData;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPickerResult;
import unnamed.ExperienceManager;

/**
 * The approvals as zhangsan (the corp's creator and an admin) reaches them from the host: the
 * approval group's entries, the leave and expense records, the audit page, a new leave's approvers
 * and a new expense's photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ApprovalTest {

    /**
     * Restores the logged-in application after every test, failing ones included.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * visible() attaches the window so views are laid out for visibleTexts; idle then runs what
     * the start posted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks the parent of the view showing the text, so the row's listener fires; if no view
     * shows the text, findByText's null ends in a NullPointerException.
     */
    private static void tap(Activity activity, String text) {
        ((View) Screens.findByText(activity.getWindow().getDecorView(), text).getParent()).performClick();
    }

    /**
     * Runs on an 800dp-tall screen; the four entry titles are read from what is visible.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void approvalGroupListsEntriesAndOpensLeaveFormOnceIn3s() {
        ApprovalGroupActivity activity = open(ApprovalGroupActivity.class,
                IApply.get().obtainIntent_ApprovalGroupActivity(RuntimeEnvironment.getApplication(), null));
        List<String> texts = Screens.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("approval_item_title: 请假"));
        assertTrue(texts.contains("approval_item_title: 报销"));
        assertTrue(texts.contains("approval_item_title: 用车申请"));
        assertTrue(texts.contains("approval_item_title: 添加审批应用"));

        // The first tap starts the leave form, with its create page in extra_key_url.
        tap(activity, "请假");
        assertEquals("https://approval.example.invalid/leave/create", nextStarted().getStringExtra("extra_key_url"));
        // A second tap right after the first starts nothing, so nextStarted returns null.
        tap(activity, "报销");
        assertNull(nextStarted());

        // After onResume a tap starts a screen again: the car-use entry carries both a create URL
        // and a list URL.
        activity.onResume();
        tap(activity, "用车申请");
        Intent car = nextStarted();
        assertEquals("https://approval.example.invalid/car/create", car.getStringExtra("extra_key_url"));
        assertEquals("https://approval.example.invalid/car/mine", car.getStringExtra("extra_key_list_url"));
    }

    @Test
    public void experienceBannerSetsTheFlagAndGoes() {
        // An empty intent is enough for the group screen; the guide banner starts out visible.
        ApprovalGroupActivity activity = open(ApprovalGroupActivity.class, new Intent());
        View banner = activity.findViewById(R.id.guide);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        idle();
        // The tap sets the demo-experience flag read back for 1 to 1 and hides the banner.
        assertEquals(1, ExperienceManager.get().GetAppDemoExperienceFlag(1));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void leaveListShowsOwnRecordsAndOpensDetail() {
        ApplyVocationActivity activity = open(ApplyVocationActivity.class, new Intent());
        List<String> texts = Screens.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("apply_type: 年假"));
        assertTrue(texts.contains("apply_status: 已通过"));
        assertTrue(texts.contains("apply_duration: 0.5天"));
        // A sick-leave record must not appear in zhangsan's list.
        assertFalse(texts.contains("apply_type: 病假"));

        ScrollListView list = activity.findViewById(R.id.apply_list);
        // Clicks the second child at position 1 with id 1; the started intent must carry that
        // record's detail page in extra_key_url.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("https://approval.example.invalid/leave/2", nextStarted().getStringExtra("extra_key_url"));
    }

    @Test
    public void expenseListShowsOwnRecords() {
        ApplyExpenceActivity activity = open(ApplyExpenceActivity.class, new Intent());
        List<String> texts = Screens.visibleTexts(activity);
        // The expense amount is shown with two decimals and the 元 unit; an office-supplies record
        // must not appear.
        assertTrue(texts.toString(), texts.contains("apply_duration: 1280.00元"));
        assertFalse(texts.contains("apply_type: 办公用品"));
    }

    @Test
    public void auditOpensForTypeOneAndClosesForZero() {
        ApplyVocationActivity leave = open(ApplyVocationActivity.class, new Intent());
        // openAuditPage starts the audit screen; its intent is then opened directly to check the
        // screen.
        leave.openAuditPage();
        ApplyAuditActivity audit = open(ApplyAuditActivity.class, nextStarted());
        assertFalse(audit.isFinishing());
        assertTrue(Screens.visibleTexts(audit).contains("TextView: 待我审批"));

        // With ApplyAuditType 0 the audit screen is finishing as soon as it has been set up.
        Intent zero = new Intent().putExtra("ApplyAuditType", 0);
        assertTrue(open(ApplyAuditActivity.class, zero).isFinishing());
    }

    @Test
    public void leaveCreateTakesApproversFromThePicker() {
        LeaveCreateActivity activity = open(LeaveCreateActivity.class,
                IApply.get().obtainIntent_LeaveCreateActivity(RuntimeEnvironment.getApplication()));
        // The add-approver view starts the common contact picker.
        activity.findViewById(R.id.approver_add).performClick();
        Intent picker = nextStarted();
        assertEquals(CommonSelectActivity.class.getName(), picker.getComponent().getClassName());

        WwUser.User info = new WwUser.User();
        info.remoteId = 1688850000000002L;
        // The contact service fills in the rest of the user, so the returned row can show the name
        // 李四.
        User lisi = ContactService.getService().RefreshExtraUserInfo(new User(info));
        Intent result = new Intent().putExtra(ContactPickerResult.EXTRA_SELECTED_CONTACTS,
                new ContactItem[] {new ContactItem(1, lisi, false)});
        // The result is delivered against the intent the leave form itself started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        assertTrue(Screens.visibleTexts(activity).contains("TextView: 李四"));
    }

    @Test
    public void expenseCreatorTakesAtMostSixPhotos() throws Exception {
        ApplyExpenseCreatorActivity activity = open(ApplyExpenseCreatorActivity.class, new Intent());
        activity.findViewById(R.id.photo_grid_add).performClick();
        Intent album = nextStarted();
        // The album is asked for at most six photos.
        assertEquals(6, album.getIntExtra(CustomAlbumActivity.EXTRA_MAX_COUNT, 0));

        ArrayList<MediaSendData> picked = new ArrayList<>();
        // Seven existing files plus one path whose file was never created make eight picks.
        for (int i = 0; i < 7; i++) {
            File photo = new File(activity.getCacheDir(), "photo" + i + ".jpg");
            assertTrue(photo.createNewFile());
            picked.add(new MediaSendData(3, photo.getPath(), photo.getPath(), 0, false));
        }
        picked.add(new MediaSendData(3, new File(activity.getCacheDir(), "gone.jpg").getPath(), null, 0, false));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra(CustomAlbumActivity.EXTRA_SEND_DATA, picked));
        com.tencent.wework.enterprise.apply.view.PhotoGridView grid = activity.findViewById(R.id.photo_grid);
        // Only six of the eight picks are shown; with the grid full, the add view is no longer
        // found.
        assertEquals(6, grid.getImageCount());
        assertNull(activity.findViewById(R.id.photo_grid_add));
    }

    @Test
    public void guideBackCloses() {
        ApplyGuideActivity activity = open(ApplyGuideActivity.class, new Intent());
        // Top-bar button 1 with a null view finishes the guide.
        activity.onTopBarViewButtonClicked(null, 1);
        assertTrue(activity.isFinishing());
    }
}
