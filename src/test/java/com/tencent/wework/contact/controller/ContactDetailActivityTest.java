/*
 * Opens a colleague's card as the logged-in user would, then checks what it shows, a chat started
 * from it, and the star, remark and delete actions on its settings screen. openCard starts the
 * card from a bare host activity and builds it from the started intent. openSettings taps the
 * card's right top-bar button and builds the settings screen from the intent started for a result.
 * Results go back up the chain (edit, settings, card) through receiveResult, because the screens
 * are built separately. The last tests call ContactManager directly for its chat-permission cache
 * and its language type.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.User;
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

import java.util.Arrays;
import java.util.HashSet;

import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.OrgModels;

/** Zhangsan opens lisi's card: the card, a chat from it, the settings (star, remark); and ContactManager's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class ContactDetailActivityTest {
    /**
     * User ids used to look users up in the core org and to compare chat members and star state.
     */
    private static final long ZHANGSAN = 1688850000000001L;
    private static final long LISI = 1688850000000002L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call reads the user from the core again, so a change such as a new remark shows on the
     * next call.
     */
    private static User lisi() {
        return OrgModels.user(Core.get().org().user(LISI));
    }

    /** Lisi's card as a screen of the app opens it (ContactDetailActivity.start). */
    private static ActivityController<ContactDetailActivity> openCard() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The values after the user are passed as a screen of the app passes them.
        ContactDetailActivity.start(host, lisi(), 0, 0, false, new UserSceneType(0L));
        ActivityController<ContactDetailActivity> card = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        idle();
        return card;
    }

    /** The top bar's right button of the card, and the settings screen it starts. */
    private static ActivityController<ContactDetailSettingActivity> openSettings(ContactDetailActivity card) {
        // The card starts the settings screen for a result, so the intent is read with
        // getNextStartedActivityForResult.
        card.getTopBar().getButtonView(TopBarView.BUTTON_RIGHT).performClick();
        ActivityController<ContactDetailSettingActivity> settings = Robolectric.buildActivity(
                ContactDetailSettingActivity.class, shadowOf(card).getNextStartedActivityForResult().intent).setup();
        idle();
        return settings;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A view that is not VISIBLE counts as "", so a hidden field and an empty one compare the
        // same.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void cardShowsTheUserAndSendMessageOpensTheChat() {
        try (ActivityController<ContactDetailActivity> card = openCard()) {
            ContactDetailActivity screen = card.get();
            assertEquals("李四", text(screen, R.id.contact_detail_name));
            assertEquals("职务：工程师", text(screen, R.id.contact_detail_job));
            assertEquals("手机：13800000002", text(screen, R.id.contact_detail_mobile));
            assertEquals("邮箱：lisi@example.gov.cn", text(screen, R.id.contact_detail_mail));
            // One root-first path per department, the main one first.
            String departments = text(screen, R.id.contact_detail_departments);
            assertTrue(departments, departments.startsWith("部门：") && departments.contains("/"));
            // Two lines means LISI is in two departments, with one path per line.
            assertEquals(2, departments.split("\n").length);

            screen.findViewById(R.id.contact_detail_send_message).performClick();
            idle();
            Intent chat = shadowOf(screen).getNextStartedActivity();
            assertEquals(MessageListActivity.class.getName(), chat.getComponent().getClassName());
            // The single chat of zhangsan and lisi.
            Chats.Conv single = Chats.get().byId(chat.getLongExtra(MessageListActivity.EXTRA_CONVERSATION_ID, 0L));
            assertEquals(new HashSet<>(Arrays.asList(ZHANGSAN, LISI)), single.members);
        }
    }

    @Test
    public void starFromTheSettingsIsInTheCoreWhenLeft() {
        assertFalse(ProfileSettings.getService().isContactStar(LISI));
        try (ActivityController<ContactDetailActivity> card = openCard();
             ActivityController<ContactDetailSettingActivity> settings = openSettings(card.get())) {
            settings.get().findViewById(R.id.contact_setting_star).performClick();
            // Kept on the screen until it is left.
            assertFalse(ProfileSettings.getService().isContactStar(LISI));
            settings.get().onBackPressed();
            assertTrue(ProfileSettings.getService().isContactStar(LISI));
            assertTrue(settings.get().isFinishing());
        } finally {
            // The star is cleared even when an assert fails, so later tests start from an
            // unstarred LISI.
            ProfileSettings.getService().setContactUnStar(LISI);
        }
    }

    @Test
    public void remarkReachesTheCoreAndShowsOnTheCard() {
        try (ActivityController<ContactDetailActivity> card = openCard();
             ActivityController<ContactDetailSettingActivity> settings = openSettings(card.get())) {
            settings.get().findViewById(R.id.contact_setting_remark).performClick();
            Intent edit = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
            try (ActivityController<ContactRemarkColleagueEditActivity> remark = Robolectric.buildActivity(
                    ContactRemarkColleagueEditActivity.class, edit).setup()) {
                remark.get().<EditText>findViewById(R.id.contact_remark_edit).setText("老李");
                remark.get().getTopBar().getButtonView(TopBarView.BUTTON_RIGHT).performClick();
                idle();
                assertTrue(remark.get().isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(remark.get()).getResultCode());
            }
            // The remark is in the core as soon as the edit screen saves, before any result is
            // delivered.
            assertEquals("老李", lisi().getInfo().remark);

            // The results are delivered by hand, first edit to settings and then settings to card,
            // and only then does the card show the new remark.
            shadowOf(settings.get()).receiveResult(edit, Activity.RESULT_OK, null);
            idle();
            settings.get().onBackPressed();
            shadowOf(card.get()).receiveResult(settings.get().getIntent(), Activity.RESULT_OK, null);
            idle();
            assertEquals("备注：老李", text(card.get(), R.id.contact_detail_remark));
        } finally {
            // The remark is reset to "" in finally, with a null callback, so later tests see LISI
            // without one.
            ContactManager.updateColleagueRemark(lisi(), "", "", (com.tencent.weworklocal.foundation.callback.ICommonStringCallback) null);
            idle();
        }
    }

    @Test
    public void memberDeletedFromTheSettingsClosesThemAndTheCard() {
        // A member added for the test (the org stays the same for the tests after it).
        CoreData.OrgUser member = new CoreData.OrgUser();
        member.name = "吴九";
        // The new user is put in department 22. The core gives back the user's id, which is
        // checked after the delete.
        member.departments.add(22L);
        long vid = Core.get().org().addUser(member);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactDetailActivity.start(host, OrgModels.user(member), 0, 0, false, new UserSceneType(0L));
        try (ActivityController<ContactDetailActivity> card = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
             ActivityController<ContactDetailSettingActivity> settings = openSettings(card.get())) {
            settings.get().findViewById(R.id.contact_setting_delete_member).performClick();
            // Deleting asks for confirmation first, and the positive button carries the delete
            // out.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertNull(Core.get().org().user(vid));
            assertTrue(settings.get().isFinishing());
            // The settings screen ends with its own RESULT_MEMBER_DELETED code rather than
            // RESULT_OK, and that code is what makes the card close.
            assertEquals(ContactDetailSettingActivity.RESULT_MEMBER_DELETED, shadowOf(settings.get()).getResultCode());
            shadowOf(card.get()).receiveResult(settings.get().getIntent(), ContactDetailSettingActivity.RESULT_MEMBER_DELETED, null);
            assertTrue(card.get().isFinishing());
        }
    }

    @Test
    public void chatPermissionChecksAreCachedByUser() {
        // The corp's chat rules are off here: a colleague may be chatted with, and that is cached.
        assertEquals(ContactManager.ChatPermissionCheckResult.DirectChat, ContactManager.checkChatPermission(lisi()));
        assertEquals(ContactManager.ChatPermissionCheckResult.DirectChat, ContactManager.getCachedPermission(LISI));
        // A later result replaces the entry; a null user is denied and caches nothing.
        ContactManager.cachePermission(LISI, ContactManager.ChatPermissionCheckResult.Deny);
        assertEquals(ContactManager.ChatPermissionCheckResult.Deny, ContactManager.getCachedPermission(LISI));
        assertEquals(ContactManager.ChatPermissionCheckResult.Deny, ContactManager.checkChatPermission(null));
        // Id 0 has no cache entry, so the null user's Deny was not stored under it.
        assertNull(ContactManager.getCachedPermission(0L));
    }

    @Test
    public void languageTypeGoesByTheLanguage() {
        // Each qualifier change sets the locale that getLanguageType reads: en-rUS gives 1, zh-rTW
        // gives 2 and zh-rCN gives 0.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals(1, ContactManager.getLanguageType());
        RuntimeEnvironment.setQualifiers("zh-rTW");
        assertEquals(2, ContactManager.getLanguageType());
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals(0, ContactManager.getLanguageType());
    }
}
