/*
 * Drives the search screens through Robolectric as the logged-in user and checks what they show.
 * Each test builds a screen with open, types a key with search, may tap a result with tapRow, and
 * asserts on the texts that Screens.visibleTexts collects. Both search and tapRow end with idle,
 * which moves the main looper's clock two seconds, so delayed work has run before anything is
 * read. A screen that a tap starts is read from the shadow's next-started intent and is built
 * again with open when its content is checked.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zwfw.YueZhengYi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * The search screens as zhangsan opens them from the host: the global search (contacts, group
 * chats, "more", recent searches, a user's card), the department search and the outside-contact
 * searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class CommonSearchActivityTest {

    /**
     * Runs after every test, failed ones included, so the logged-in application's restore is never
     * skipped before the next test.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets work
     * that was posted while it loaded finish before the caller reads views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * idleFor also runs tasks that are posted with a delay of up to two seconds. A plain idle()
     * would run only the tasks that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Types the key into the shown search fragment's input and lets the answers come. */
    private static List<String> search(Activity activity, String key) {
        EditText input = activity.findViewById(R.id.search_input);
        // Setting the text is enough to start a search, because the test never presses a search
        // key. The idle that follows gives the results time to be drawn.
        input.setText(key);
        idle();
        return Screens.visibleTexts(activity);
    }

    /** Taps the shown list's row whose title is the text ("more" for a section's "more" row). */
    private static void tapRow(Activity activity, String text) {
        ListView list = activity.findViewById(R.id.search_list);
        // The loop walks the adapter's items, not the list's child views, so a row that is not
        // scrolled into view can still be found and clicked. performItemClick gets a null view
        // because only the position and id matter to the listener.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // getTitle is compared with contentEquals because the title is a CharSequence. The
            // literal "more" is matched through isMoreItem instead, so a contact that happened to
            // be titled "more" could not be tapped with this helper.
            if (item instanceof ContactItem && (text.equals("more") ? ((ContactItem) item).isMoreItem()
                    : text.contentEquals(((ContactItem) item).getTitle()))) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // The failure message lists the visible texts of the list, which shows what was on screen
        // when the row was missing.
        throw new AssertionError(text + " not in " + Screens.visibleTexts(list));
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void globalSearchFindsByNameAndMobileAndShowsMore() {
        CommonSearchActivity activity = open(CommonSearchActivity.class, intent(CommonSearchActivity.class));

        List<String> byName = search(activity, "李");
        // One key, 李, hits both sections. The contact 李四 appears under 联系人 and the group 办公室工作群
        // appears under 群聊, so both headers must be present.
        assertTrue(byName.toString(), byName.contains("TextView: 联系人") && byName.contains("TextView: 群聊")
                && byName.contains("TextView: 李四") && byName.contains("TextView: 办公室工作群"));

        // A full mobile number matches only its owner. 13800000002 finds 李四 and must not bring up
        // 王五.
        List<String> byMobile = search(activity, "13800000002");
        assertTrue(byMobile.toString(), byMobile.contains("TextView: 李四"));
        assertFalse(byMobile.toString(), byMobile.contains("TextView: 王五"));

        // Five visible users hold the digits: three rows and "more", which lists them all.
        List<String> many = search(activity, "1380000");
        // With five matches the first page shows three rows and a "more" row, so 孙七 is not shown
        // until "more" is tapped.
        assertFalse(many.toString(), many.contains("TextView: 孙七"));
        tapRow(activity, "more");
        List<String> all = Screens.visibleTexts(activity);
        assertTrue(all.toString(), all.contains("TextView: 孙七") && all.contains("TextView: 赵六"));
        // 周八 also holds the digits but is a hidden user, so it stays out even of the full list.
        assertFalse("the hidden user", all.contains("TextView: 周八"));
    }

    @Test
    public void noMatchShowsEmptyState() {
        CommonSearchActivity activity = open(CommonSearchActivity.class, intent(CommonSearchActivity.class));
        // The empty state is looked up by its view-id label, search_empty_view, rather than as a
        // plain TextView.
        assertTrue(search(activity, "无此人").contains("search_empty_view: 无搜索结果"));
    }

    @Test
    public void rowsOpenTheCardAndTheChatWhichJoinsRecentSearches() {
        CommonSearchActivity activity = open(CommonSearchActivity.class, intent(CommonSearchActivity.class));
        search(activity, "李");
        tapRow(activity, "李四");
        // The card is only started here, so the intent is checked and then opened separately to
        // read the name on it.
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(Screens.visibleTexts(open(ContactDetailActivity.class, card)).contains("contact_detail_name: 李四"));

        tapRow(activity, "办公室工作群");
        assertEquals(MessageListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh search screen with no key typed shows the recent list, and the chat that was
        // tapped before is now in it.
        List<String> recent = Screens.visibleTexts(open(CommonSearchActivity.class, intent(CommonSearchActivity.class)));
        assertTrue(recent.toString(), recent.contains("search_recent_title: 最近搜索") && recent.contains("TextView: 办公室工作群"));
    }

    @Test
    public void departmentSearchShowsUsersAndDepartments() {
        DepartmentSearchActivity activity = open(DepartmentSearchActivity.class, intent(DepartmentSearchActivity.class));
        List<String> found = search(activity, "信息");
        assertTrue(found.toString(), found.contains("TextView: 信息中心"));
    }

    @Test
    public void outsideContactSearchesFindTheUsersOutsideContacts() {
        // Both 陈外联 and 陈工程 match 陈 in the full outside-contact search. Tapping 陈外联 starts the
        // WeChat-contact card.
        ExternalContactSearchActivity outside = open(ExternalContactSearchActivity.class, intent(ExternalContactSearchActivity.class));
        List<String> all = search(outside, "陈");
        assertTrue(all.toString(), all.contains("TextView: 陈外联") && all.contains("TextView: 陈工程"));
        tapRow(outside, "陈外联");
        Intent card = shadowOf(outside).getNextStartedActivity();
        assertEquals(ExternalWechatContactDetailActivity.class.getName(), card.getComponent().getClassName());
        // A new screen is opened for 林, and 林访客 must not appear in it, since that person is not
        // among this user's outside contacts.
        assertFalse("not zhangsan's contact", search(open(ExternalContactSearchActivity.class,
                intent(ExternalContactSearchActivity.class)), "林").contains("TextView: 林访客"));

        // With key_group_id set to 1 the search covers only that group, so 陈外联 is found there and
        // 陈工程 is not.
        Intent group = intent(ExternalContactGroupSearchActivity.class).putExtra("key_group_id", 1L);
        List<String> inGroup = search(open(ExternalContactGroupSearchActivity.class, group), "陈");
        assertTrue(inGroup.toString(), inGroup.contains("TextView: 陈外联"));
        assertFalse(inGroup.toString(), inGroup.contains("TextView: 陈工程"));
    }
}
