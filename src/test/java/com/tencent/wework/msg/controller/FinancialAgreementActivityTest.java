/*
 * Drives the members-who-disagree screen through the real chat. A new group with LISI and WANGWU
 * is created through ConversationService, and its archive state is then set by hand on the Chats
 * model. The chat's link-span handler starts FinancialAgreementActivity, and the test builds that
 * activity from the started intent. It reads the count text and the member list, then changes one
 * seat's status to check that refreshView rereads the model. The logged-in application is restored
 * after each test, so the created group does not carry over.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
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

import java.lang.reflect.Field;

import unnamed.ContactListAdapter2;
import unnamed.MessageLinkSpanClickListener;
import wwcore.Chats;
import wwcore.Core;
import wwcore.CoreData;
import wwcore.OrgModels;

@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
/** The members of an archived group who disagree with the archiving, opened from the chat. */
public class FinancialAgreementActivityTest {
    /**
     * User ids looked up in the logged-in org; with the statuses set below, LISI is the one
     * disagreeing member.
     */
    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;

    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * Runs everything queued on the main looper; service callbacks and screen loading are posted
     * there, so each step that changes state is followed by a call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheDisagreeingMembers() throws Exception {
        // A one-slot array lets the lambda callback hand back the created conversation; the slot
        // is filled only once idle runs the looper.
        Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation("存档群",
                new User[]{OrgModels.user(Core.get().org().user(LISI)), OrgModels.user(Core.get().org().user(WANGWU))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        idle();
        Chats.Conv conv = Chats.get().byId(created[0].getInfo().id);
        // A new MsgAudit puts the group under archiving; status 2 on LISI and 1 on WANGWU give the
        // count of one that is asserted below.
        conv.msgAudit = new CoreData.MsgAudit();
        conv.seat(LISI).msgAuditStatus = 2;
        conv.seat(WANGWU).msgAuditStatus = 1;

        try (ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class,
                MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), conv.id, 0, false)).setup()) {
            idle();
            // mFragment is private, so it is read by reflection; the link-span listener needs the
            // chat's fragment to start the screen from the chat activity.
            Field f = MessageListActivity.class.getDeclaredField("mFragment");
            f.setAccessible(true);
            MessageListFragment fragment = (MessageListFragment) f.get(chat.get());
            // An empty intent and a null second argument are enough here; the started intent is
            // taken from the shadow's queue and built by hand rather than launched.
            new MessageLinkSpanClickListener(fragment).handleMessageIntentSpanClicked(new Intent(), null);
            Intent intent = shadowOf(chat.get()).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(FinancialAgreementActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<FinancialAgreementActivity> screen = Robolectric.buildActivity(FinancialAgreementActivity.class, intent).setup()) {
                idle();
                TextView count = screen.get().findViewById(R.id.financial_disagree_count_tv);
                assertEquals("不同意存档的成员：1人", count.getText().toString());
                RecyclerView list = screen.get().findViewById(R.id.member_list_view);
                // The RecyclerView gets an explicit size of 1080 by 1920 before its adapter and
                // first item are read.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                ContactListAdapter2 adapter = (ContactListAdapter2) list.getAdapter();
                assertEquals(1, adapter.getItemCount());
                assertEquals(LISI, ((ContactItem) adapter.getItem(0)).mUser.getRemoteId());
                // lisi agrees now: the list follows on the next refresh
                conv.seat(LISI).msgAuditStatus = 1;
                // With both seats at 1, refreshView must drop the count to 0 without reopening the
                // screen.
                screen.get().refreshView();
                assertEquals("不同意存档的成员：0人", count.getText().toString());
            }
        }
    }
}
