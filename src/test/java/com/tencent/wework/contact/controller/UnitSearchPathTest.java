/*
 * Drives the contact picker that opens when a chat message is forwarded, and also calls the
 * unit-search helper directly. Each test checks which department path a search row shows and what
 * ends up in the per-account SharedPreferences store. forwardPicker walks the real UI chain: the
 * chat screen, a long-press, the action sheet and the started intent replayed into a picker.
 * search then opens the picker's search bar and types a key. keptPaths opens the same store by the
 * same name the code under test writes to, and tearDown restores the logged-in application after
 * each test.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.RichTextMessageItem;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountUtil;
import unnamed.UnitSearchHelper;
import wwcore.Chats;

/**
 * The main-department paths of the picker's search rows: asked of the core once, then kept for
 * the signed-in account in the MMKV-named store (MainDeptPathCache@corp_vid) and shown from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class UnitSearchPathTest {
    /**
     * Remote ids of the three users; keptPaths stores paths under String.valueOf(id), so the tests
     * look up LISI and WANGWU that way.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    /** lisi's two departments, the main one first. */
    private static final String LISI_PATHS = "示例政务单位/信息中心/网络安全科\n示例政务单位/办公室/综合科";

    /**
     * Runs after every test, failing ones included, so the next test starts from the restored
     * logged-in application.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Runs only the tasks already due on the main looper; tasks posted with a delay stay queued,
     * which is why search uses idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The name must match the code under test exactly: the prefix, the corp id, an underscore,
     * then the vid. Another account gets another store, so a value put here is only seen under
     * this login.
     */
    private static SharedPreferences keptPaths() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                "mmkv_MainDeptPathCache@" + AccountUtil.getCorpId() + "_" + AccountUtil.getVid(), Context.MODE_PRIVATE);
    }

    /** zhangsan forwards lisi's "收到了" in the office group: the picker opens. */
    private static ActivityController<CommonSelectActivity> forwardPicker(List<ActivityController<?>> opened) {
        // Picks the group by its name among zhangsan's conversations; get() throws
        // NoSuchElementException if the data has no such group.
        Chats.Conv group = Chats.get().list(ZHANGSAN).stream().filter(c -> "办公室工作群".equals(c.name)).findFirst().get();
        // Posts a text from lisi, so the message to long-press is the newest one in the group.
        Chats.get().send(group, LISI, Chats.CONTENT_TEXT, RichTextMessageItem.toContent("收到了"), null);
        // setup() runs create, start and resume; adding the controller to opened lets the caller's
        // finally block destroy it even if a later step fails.
        ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), group.id, 0, false)).setup();
        opened.add(chat);
        idle();
        ListView messages = chat.get().findViewById(R.id.message_list_view);
        // Scrolls to the last row so the new message has a view that findByText can reach.
        messages.setSelection(messages.getCount() - 1);
        idle();
        Screens.findByText(chat.get().getWindow().getDecorView(), "收到了").performLongClick();
        idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The sheet item is chosen by its text, not by a fixed position, so a reordered sheet
        // still works.
        shadowOf(sheet).clickOnItem(Arrays.asList(shadowOf(sheet).getItems()).indexOf("转发"));
        idle();
        // The forward action only records an intent; Robolectric starts nothing itself, so the
        // intent is replayed into a new picker controller.
        Intent intent = shadowOf(chat.get()).getNextStartedActivity();
        ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup();
        opened.add(picker);
        idle();
        return picker;
    }

    /**
     * Returns the picker's visible texts after a search for key, as labels such as "TextView: 王五".
     */
    private static List<String> search(CommonSelectActivity picker, String key) {
        android.view.View page = picker.getSupportFragmentManager().findFragmentById(R.id.common_select_container).getView();
        // Taps the top bar's button 16, and only then is the search input looked up and filled.
        page.<com.tencent.wework.common.views.TopBarView>findViewById(R.id.top_bar_view).getButtonView(16).performClick();
        idle();
        ((TextView) page.findViewById(R.id.top_bar_search_input)).setText(key);
        // Advances two seconds of looper time so the work posted with a delay after typing has run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Screens.visibleTexts(picker);
    }

    /**
     * wangwu's path is seeded before the picker opens, so the search for 王 must show it from the
     * store. lisi has nothing kept, so the search for 李 must show the first line of LISI_PATHS,
     * and the store must then hold both lines.
     */
    @Test
    public void searchRowsShowTheKeptPathAndKeepNewOnes() {
        // A path kept at an earlier login stands for wangwu; lisi's is asked of the core and kept.
        keptPaths().edit().putString(String.valueOf(WANGWU), "示例政务单位/原办公室").commit();
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            CommonSelectActivity picker = forwardPicker(opened).get();
            List<String> texts = search(picker, "王");
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TextView: 王五", "TextView: 示例政务单位/原办公室")));
            ((TextView) picker.getSupportFragmentManager().findFragmentById(R.id.common_select_container).getView()
                    .findViewById(R.id.top_bar_search_input)).setText("李");
            // Typing into the same input starts a new search; the same two-second wait applies
            // before reading.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(Screens.visibleTexts(picker).contains("TextView: 示例政务单位/信息中心/网络安全科"));
            // The whole two-line value is kept, while the row showed only its first line.
            assertEquals(LISI_PATHS, keptPaths().getString(String.valueOf(LISI), null));
        } finally {
            // Destroys the controllers in the order they were opened: first the chat, then the
            // picker.
            for (ActivityController<?> controller : opened) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Calls the helper with three rows; each callback writes "ok:path" into its own slot of
     * answers, so the order in which they arrive does not matter.
     */
    @Test
    public void theUnitSearchAsksTheRepositoryOnlyForTheCorpsOwnUsers() {
        UnitSearchHelper helper = new UnitSearchHelper();
        String[] answers = new String[3];
        // Another corp's user: not visible in the org, so the path it carries, without a lookup.
        WwUser.User info = new WwUser.User();
        info.remoteId = 7881300000000001L;
        info.corpid = 1970325020000001L;
        User outside = new User(info);
        outside.setMainDeptPath("示例科技公司/客户部");
        // The outside user carries its own path, set here, which must come back unchanged.
        helper.loadMainDeptPath(new ContactItem(1, outside, true), (ok, item, path) -> answers[0] = ok + ":" + path, "陈");
        // The corp's own lisi: through the repository, which keeps the core's path.
        helper.loadMainDeptPath(new ContactItem(1, lisi(), true), (ok, item, path) -> answers[1] = ok + ":" + path, "李");
        // A row without a user answers no path.
        helper.loadMainDeptPath(new ContactItem(0L, 0), (ok, item, path) -> answers[2] = ok + ":" + path, "");
        // Runs the posted callbacks before answers is checked; a callback still pending would
        // leave a null slot and fail the list comparison.
        idle();
        assertEquals(Arrays.asList("true:示例科技公司/客户部", "true:示例政务单位/信息中心/网络安全科", "false:"), Arrays.asList(answers));
        // The outside user's carried path is not written to the store under its id.
        assertEquals(null, keptPaths().getString("7881300000000001", null));
        assertEquals(LISI_PATHS, keptPaths().getString(String.valueOf(LISI), null));
    }

    /**
     * Only the remote id and the signed-in corp id are set; the rest of lisi's data comes from the
     * repository lookup.
     */
    private static User lisi() {
        WwUser.User info = new WwUser.User();
        info.remoteId = LISI;
        info.corpid = AccountUtil.getCorpId();
        return new User(info);
    }
}
