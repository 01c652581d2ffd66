/*
 * Drives the web screen's JS bridge under Robolectric with the logged-in application. page() opens
 * the screen once per test and stores its controller. call() dispatches a named API with a
 * callback id and JSON text, then drains the main looper so the reply has arrived. answer() reads
 * the last message the page received, checks it carries the expected callbackId and returns its
 * result, so each check must follow the call it belongs to. Started activities are read from
 * Robolectric shadows, and tapRow drives contact pickers.
 */
package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tencent.wework.contact.controller.CommonSelectActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.ContactDetailSettingActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.zwfw.YueZhengYi.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.ArrayList;

import wwcore.Chats;

/**
 * The app's web page and its JS bridge, as zhangsan opens an app's page: calls by name with a JSON
 * argument reach the registered JS APIs, and their answers come back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class JsWebActivityTest {
    /**
     * The page is opened at this address, and the first test checks the WebView loaded exactly it.
     */
    private static final String URL = "https://oa.example.invalid/apply";
    /**
     * Id of the logged-in user, who becomes the first member of a group that openEnterpriseChat
     * creates.
     */
    private static final long ZHANGSAN = 1688850000000001L;

    /**
     * Stays null until page() first runs; every later page() in the same test returns the same
     * screen, and tearDown closes it.
     */
    private ActivityController<JsWebActivity> mController;

    @After
    public void tearDown() {
        // Tests that never touch the page leave the controller null.
        if (mController != null) {
            mController.close();
        }
        // Runs after every test, whether or not a page was opened, so data a test changed through
        // the core does not reach the next test.
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so work the dispatch posts and activity
        // results are finished before assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page as JsWebActivity.openUrl opens it from the app. */
    private JsWebFragment page() {
        // Opened lazily with no app id, so the first call in a test decides the page the rest of
        // the test uses.
        if (mController == null) {
            mController = JsWebTestPage.open(URL, null);
        }
        return mController.get().getFragment();
    }

    /** Calls name with args as the page's script would. */
    private void call(String name, String callbackId, String args) {
        // The reply may be posted rather than sent at once, hence the idle before anyone reads it.
        page().getJsApi().dispatch(name, callbackId, args);
        idle();
    }

    /** The message of the answer the page got last. */
    private JSONObject lastAnswer() throws Exception {
        return JsWebTestPage.lastMessage(page());
    }

    /** The answer the page got last, for callbackId. */
    private JSONObject answer(String callbackId) throws Exception {
        JSONObject message = lastAnswer();
        // Ties the answer to this call: a stale reply left by an earlier call fails here instead
        // of passing with the wrong data.
        assertEquals(callbackId, message.getString("callbackId"));
        return message.getJSONObject("result");
    }

    @Test
    public void thePageOpensAndANameNotRegisteredFails() throws Exception {
        assertEquals(URL, shadowOf(page().getWebView()).getLastLoadedUrl());
        // An unknown name fails as not registered, and a known name given a JSON array instead of
        // an object fails as invalid args; both answer the page rather than throw.
        call("noSuchApi", "cb1", "{\"a\":1}");
        assertEquals("noSuchApi:fail not registered", answer("cb1").getString("err_msg"));
        call("openEnterpriseChat", "cb2", "[1]");
        assertEquals("openEnterpriseChat:fail invalid args", answer("cb2").getString("err_msg"));
    }

    @Test
    public void openEnterpriseChatOpensTheNewGroup() throws Exception {
        call("openEnterpriseChat", "cb1", "{\"userIds\":\"wangwu;zhaoliu\",\"groupName\":\"项目组\"}");
        assertEquals("openEnterpriseChat:ok", answer("cb1").getString("err_msg"));
        // The new group is taken as the user's conversation with the highest id, which relies on
        // ids growing as conversations are created.
        Chats.Conv created = Chats.get().list(ZHANGSAN).stream().max((a, b) -> Long.compare(a.id, b.id)).get();
        assertEquals("项目组", created.name);
        // The creator comes first, then the two requested user names resolved to their member ids
        // in the order they were given.
        assertEquals(Arrays.asList(ZHANGSAN, 1688850000000003L, 1688850000000004L), new ArrayList<>(created.members));
        // This chat is started from the application context, so the application's shadow records
        // it, not the activity's.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(created.id, chat.getLongExtra(MessageListActivity.EXTRA_CONVERSATION_ID, 0L));
    }

    @Test
    public void openEnterpriseChatRefusesNoOneAndStrangers() throws Exception {
        // An empty userIds string gets the same message that covers an over-long one.
        call("openEnterpriseChat", "cb1", "{\"userIds\":\"\"}");
        assertEquals("openEnterpriseChat:fail userIds required, and max length of userIds is 1000",
                answer("cb1").getString("err_msg"));
        // Ids that match no contact fail the whole call, and no group is made for them.
        call("openEnterpriseChat", "cb2", "{\"userIds\":\"nobody;nobody2\"}");
        assertEquals("openEnterpriseChat:fail invalid ids", answer("cb2").getString("err_msg"));
    }

    @Test
    public void selectEnterpriseContactListsThePickedUsers() throws Exception {
        // Multi mode opens the picker instead of answering; the page gets its answer only after
        // the picker is confirmed.
        call("selectEnterpriseContact", "cb1", "{\"mode\":\"multi\",\"type\":[\"user\"],\"fromDepartmentId\":\"0\"}");
        Intent intent = shadowOf(mController.get()).getNextStartedActivity();
        assertEquals(CommonSelectActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the started intent and closed by try-with-resources; the answer
        // is read only after the confirm has handed the selection back.
        try (ActivityController<CommonSelectActivity> picker = Robolectric.buildActivity(CommonSelectActivity.class, intent).setup()) {
            idle();
            // The department row is tapped first to reach the user, and userList holding only one
            // entry shows that the tap opened the department rather than picking it.
            tapRow(picker.get(), "信息中心");
            tapRow(picker.get(), "赵六");
            picker.get().findViewById(R.id.common_select_confirm).performClick();
            idle();
        }
        JSONObject result = answer("cb1");
        assertEquals("selectEnterpriseContact:ok", result.getString("err_msg"));
        JSONArray users = result.getJSONObject("result").getJSONArray("userList");
        assertEquals(1, users.length());
        assertEquals("zhaoliu", users.getJSONObject(0).getString("id"));
        assertEquals("赵六", users.getJSONObject(0).getString("name"));
    }

    @Test
    public void selectEnterpriseContactChecksItsArguments() throws Exception {
        // Single mode with two preselected ids is refused, and "all" is not an accepted mode.
        call("selectEnterpriseContact", "cb1", "{\"mode\":\"single\",\"type\":[\"user\"],\"fromDepartmentId\":\"0\",\"selectedUserIds\":[\"lisi\",\"wangwu\"]}");
        assertEquals("selectEnterpriseContact:fail parameter_selected_ids_error", answer("cb1").getString("err_msg"));
        call("selectEnterpriseContact", "cb2", "{\"mode\":\"all\",\"type\":[\"user\"],\"fromDepartmentId\":\"0\"}");
        assertEquals("selectEnterpriseContact:fail parameter_mode_error", answer("cb2").getString("err_msg"));
    }

    @Test
    public void theContactApisOpenTheCardTheSettingsAndTheCallsProfile() throws Exception {
        call("openUserProfile", "cb1", "{\"userid\":\"lisi\",\"type\":\"1\"}");
        assertEquals("openUserProfile:ok", answer("cb1").getString("err_msg"));
        // The card is started from the application, but the settings screen below is started from
        // the activity, so each check asks the matching shadow.
        assertEquals(ContactDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        call("openUserProfileSetting", "cb2", "{\"userid\":\"lisi\",\"type\":\"1\"}");
        assertEquals("openUserProfileSetting:ok", answer("cb2").getString("err_msg"));
        assertEquals(ContactDetailSettingActivity.class.getName(),
                shadowOf(mController.get()).getNextStartedActivity().getComponent().getClassName());
        call("openUserProfile", "cb3", "{\"userid\":\"nobody\",\"type\":\"1\"}");
        // An unknown userid fails before any screen opens.
        assertEquals("openUserProfile:fail invalid args, bad userid", answer("cb3").getString("err_msg"));
        // Without the interconnect (cloud service) a call to lisi opens lisi's card (code 9).
        call("openUserVoip", "cb4", "{\"userId\":\"lisi\",\"type\":\"1\"}");
        assertEquals("openUserVoip:fail 9", answer("cb4").getString("err_msg"));
        assertEquals(ContactDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A call with several users needs the interconnect too: it fails with code 1.
        call("openUserVoip", "cb5", "{\"userIds\":\"[\\\"lisi\\\",\\\"wangwu\\\"]\"}");
        JSONObject multi = answer("cb5");
        assertEquals("openUserVoip:fail", multi.getString("err_msg"));
        // The numeric reason comes in err_code, apart from the err_msg text.
        assertEquals(1, multi.getInt("err_code"));
    }

    @Test
    public void openUserProfileOfAnotherTypeFails() throws Exception {
        // Type "1" is accepted above, while type "3" fails.
        call("openUserProfile", "cb1", "{\"userid\":\"lisi\",\"type\":\"3\"}");
        assertEquals("openUserProfile:fail invalid_type", answer("cb1").getString("err_msg"));
    }

    @Test
    public void getCurChatNeedsAChatAndShowTabAnswers() throws Exception {
        call("getCurChat", "cb1", "{}");
        // With no chat open, getCurChat refuses with its fixed message, while showTab needs
        // nothing and answers ok.
        assertEquals("getCurChat:fail 无权限获取chatid，仅能通过聊天内打开。", answer("cb1").getString("err_msg"));
        call("showTab", "cb2", "{}");
        assertEquals("showTab:ok", answer("cb2").getString("err_msg"));
    }

    @Test
    public void theVpnCallsCheckTheirArguments() throws Exception {
        call("startVPN", "cb1", "{\"scheme\":\"sfminiconnect://\"}");
        assertEquals("startVPN:fail missing vpnUrl", answer("cb1").getString("err_msg"));
        call("startVPN", "cb2", "{\"vpnUrl\":\"https://vpn.example.invalid\",\"scheme\":\"other://\"}");
        assertEquals("startVPN:fail unsupported scheme", answer("cb2").getString("err_msg"));
        // A call without arguments is answered (it threw before).
        call("stopVPN", null, "");
        JSONObject result = lastAnswer().getJSONObject("result");
        assertEquals("stopVPN:fail missing vpnUrl", result.getString("err_msg"));
    }

    @Test
    public void theScreenTurnedKeepsItsOnePage() throws Exception {
        // The page must exist before the recreate, so there is a fragment to restore.
        page();
        // A turn of the screen makes the activity anew from its saved state.
        mController.recreate();
        idle();
        JsWebActivity activity = mController.get();
        // Counts the JsWebFragment instances after recreation; a restored fragment plus a freshly
        // added one would give 2.
        int pages = 0;
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof JsWebFragment ? 1 : 0;
        }
        assertEquals(1, pages);
        // getFragment must return the attached fragment, and the bridge must still answer through
        // it after recreation.
        assertTrue(activity.getFragment().isAdded());
        call("showTab", "cb1", "{}");
        assertEquals("showTab:ok", answer("cb1").getString("err_msg"));
    }

    /** Taps the row of the picker's shown page whose title is the text. */
    private static void tapRow(Activity activity, String text) {
        // The picker shows its current page as the fragment in common_select_container, and that
        // page's contact_list is searched.
        ListView list = ((CommonSelectActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.common_select_container).getView().findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only ContactItem rows are matched; contentEquals compares the title as a
            // CharSequence.
            if (item instanceof ContactItem && text.contentEquals(((ContactItem) item).getTitle())) {
                // The click goes through the list's item click listener with no row view, then the
                // looper is drained so the picker reacts.
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        // On a miss the error lists what the list shows, so a wrong name or page can be told
        // apart.
        throw new AssertionError(text + " not in " + Screens.visibleTexts(list));
    }
}
