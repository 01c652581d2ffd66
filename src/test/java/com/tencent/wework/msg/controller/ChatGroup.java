/*
 * Helpers shared by the chat tests. create builds a group conversation in the core with two fixed
 * members and returns the core's record of it. open reaches that group's chat through the main
 * screen's conversation list, the way a user would. open finds the row by the group's name, so
 * create must have run first with the same name.
 */
package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.launch.WwMainActivityTest;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import wwcore.Chats;
import wwcore.Core;
import wwcore.OrgModels;

/** The chat tests' group: zhangsan's new group with lisi and wangwu, and its chat as the messages tab opens it. */
final class ChatGroup {
    /**
     * Core user ids of the two members that every group made by create contains.
     */
    static final long LISI = 1688850000000002L;
    static final long WANGWU = 1688850000000003L;

    private ChatGroup() {
    }

    /** Creates the group named NAME in the core, as zhangsan. */
    static Chats.Conv create(String name) {
        // A one-element array lets the callback lambda hand back the created conversation, since a
        // lambda can only capture effectively final locals.
        final Conversation[] created = new Conversation[1];
        ConversationService.getService().CreateConversation(name,
                new User[]{OrgModels.user(Core.get().org().user(LISI)), OrgModels.user(Core.get().org().user(WANGWU))},
                null, null, false, true, 0, null, (code, c, msg) -> created[0] = c);
        // created[0] is set only once the callback has run, which this idle lets happen; if no
        // conversation was delivered, the next line throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        // The group is looked up in Chats by the created conversation's id, so the caller gets the
        // record used for sending messages.
        return Chats.get().byId(created[0].getInfo().id);
    }

    /** Taps the group's row on the messages tab and opens the chat that it starts. */
    static ActivityController<MessageListActivity> open(String name) {
        // The main activity is closed when this method returns; only the intent it started is kept
        // to build the chat.
        try (ActivityController<WwMainActivity> main = WwMainActivityTest.start()) {
            ListView list = main.get().findViewById(R.id.conversation_list);
            // findByText returns the view holding the name, which may sit deep inside a row.
            // Walking up to the list's direct child gives the row itself, which getPositionForView
            // needs.
            View row = Screens.findByText(list, name);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<MessageListActivity> chat = Robolectric.buildActivity(MessageListActivity.class, intent).setup();
            // The chat is returned still open, so the caller must close it.
            shadowOf(Looper.getMainLooper()).idle();
            return chat;
        }
    }
}
