package com.tencent.pb.collectionfile.controller;

import android.app.Activity;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.controller.MessageListActivity;

import unnamed.Logger2;

/**
 * The user's favorites list. A favorite's detail is the collected message in its chat: the chat
 * opens at the message (at the newest one for a text saved as a message, which has no id).
 */
public class MyFavoriteListFragment {
    private static final String TAG = "MyFavoriteListFragment";

    private MyFavoriteListFragment() {
    }

    public static void openDetail(Activity activity, ContactItem.CollectionItem item) {
        if (activity == null || item == null || item.message == null) {
            Logger2.w(TAG, "openDetail no message");
            return;
        }
        MessageListActivity.start(activity, item.message.getConversationId(), item.message.getLocalId(), null,
                false, false, false, false, false, null, null);
    }
}
