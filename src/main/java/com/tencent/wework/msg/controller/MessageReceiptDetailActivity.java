/*
 * Shows, for one message, the members who have read it and those who have not. `initData` reads
 * the message's conversation id, remote id and sub id from the intent. Each resume runs
 * `refreshView`, which finds the message among the manager's items for that conversation, or
 * closes the screen if it is absent. It then asks the conversation service twice, with true and
 * with false, and each callback fills its own title and list views, found in `bindView`, through
 * `showUsers`.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.MessageManager;

/**
 * Who has read a message that asked for read receipts, and who has not: the members of its
 * conversation other than the sender, as the core reports them. The intent names the message by
 * conversation id, remote id and sub id.
 */
public class MessageReceiptDetailActivity extends CommonActivity {
    private static final String TAG = "MessageReceiptDetailActivity";

    private long mConversationId;
    private long mMessageRemoteId;
    private int mMessageSubId;

    private TextView mReadTitleView;
    private TextView mReadListView;
    private TextView mUnreadTitleView;
    private TextView mUnreadListView;

    /** Starts the screen the intent names (this one or the external group's) with its extras. */
    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    @Override
    public void bindView() {
        super.bindView();
        mReadTitleView = findViewById(R.id.receipt_detail_read_title);
        mReadListView = findViewById(R.id.receipt_detail_read_list);
        mUnreadTitleView = findViewById(R.id.receipt_detail_unread_title);
        mUnreadListView = findViewById(R.id.receipt_detail_unread_list);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A missing extra reads as 0, and the lookup then matches only an item whose ids equal
        // those values.
        mConversationId = getIntent().getLongExtra("extra_key_conversation_id", 0L);
        mMessageRemoteId = getIntent().getLongExtra("extra_key_message_remote_id", 0L);
        mMessageSubId = getIntent().getIntExtra("extra_key_message_sub_id", 0);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.receipt_detail_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lists are fetched again each time the screen comes back.
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        MessageItem item = findMessageItem();
        if (item == null || item.getOriginalMessage() == null) {
            Logger2.w(TAG, "refreshView message not found", mConversationId, mMessageRemoteId, mMessageSubId);
            // With no matching item there is nothing to query, so the screen closes instead of
            // showing empty lists.
            finish();
            return;
        }
        // Each of the two queries writes only to its own pair of views, so the order in which the
        // callbacks arrive does not matter.
        ConversationService.getService().GetMessageReadUsers(item.getOriginalMessage(), true,
                (errorCode, users) -> showUsers(errorCode, users, mReadTitleView, mReadListView, R.string.receipt_detail_read));
        ConversationService.getService().GetMessageReadUsers(item.getOriginalMessage(), false,
                (errorCode, users) -> showUsers(errorCode, users, mUnreadTitleView, mUnreadListView, R.string.receipt_detail_unread));
    }

    /** The shown message of the conversation with the remote id and sub id. */
    private MessageItem findMessageItem() {
        for (MessageItem item : MessageManager.getInstance().getMessageItems(mConversationId)) {
            if (item.getRemoteId() == mMessageRemoteId && item.getSubId() == mMessageSubId) {
                return item;
            }
        }
        return null;
    }

    private void showUsers(int errorCode, User[] users, TextView titleView, TextView listView, int titleRes) {
        // A callback can come in after the screen began closing, and its result is then dropped.
        if (isFinishing()) {
            return;
        }
        // On an error or null result the views keep whatever text they had, and only a warning is
        // logged.
        if (errorCode != 0 || users == null) {
            Logger2.w(TAG, "GetMessageReadUsers", errorCode);
            return;
        }
        // The count goes into the title string, so three users format the resource with 3.
        titleView.setText(AppContext.getString(titleRes, users.length));
        StringBuilder names = new StringBuilder();
        for (User user : users) {
            // The separator goes only between names, so users A and B give "A\nB" with no trailing
            // newline.
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(getDisplayName(user));
        }
        listView.setText(names);
    }

    /** How a member is named in the lists. */
    protected CharSequence getDisplayName(User user) {
        // Protected, so a subclass can change how members are named without touching `showUsers`.
        return user.getDisplayName();
    }

    @Override
    public int baseContentLayout() {
        return R.layout.message_receipt_detail_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
