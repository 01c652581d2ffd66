/*
 * Lists a group's members and acts on a tapped one according to a mode. createIntent stores the
 * conversation id and mode. initData reads them back, defaulting to id 0 and MODE_VIEW, and loads
 * the conversation into the ContactSorter engine. refreshView rebuilds two parallel lists:
 * mMembers and the names shown by the adapter. A list position is therefore an index into
 * mMembers. onMemberClick confirms the action and calls the engine, and the engine's callbacks
 * either refresh the list (removal) or end the screen through onOwnerSet and finishWithExitResult
 * (hand-over).
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.ContactSorter;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * The members of a group, as a list. By its mode a tap opens the member's card (MODE_VIEW), hands
 * the owner role to the member (MODE_TRANSFER_OWNER: the screen then ends through
 * finishWithExitResult) or removes the member (MODE_REMOVE_MEMBER), each after a confirmation.
 */
public class GroupMemberActivity extends CommonActivity {
    private static final String TAG = "GroupMemberActivity";

    private static final String EXTRA_KEY_CONVERSATION_ID = "extra_key_conversation_id";
    private static final String EXTRA_KEY_MODE = "extra_key_mode";

    /**
     * Any mode other than these three gets the plain title in initView but is treated as removal
     * in onMemberClick, which tests only for view and transfer.
     */
    public static final int MODE_VIEW = 0;
    public static final int MODE_TRANSFER_OWNER = 1;
    public static final int MODE_REMOVE_MEMBER = 2;

    /**
     * Protected so subclasses can read the group and the mode.
     */
    protected long mConversationId;
    protected int mMode;
    private ListView mListView;
    /**
     * Kept in step with the adapter's name list: index i in one is index i in the other.
     */
    private final List<User> mMembers = new ArrayList<>();

    public static Intent createIntent(Context context, long conversationId, int mode) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra(EXTRA_KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(EXTRA_KEY_MODE, mode);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        mListView = findViewById(R.id.group_member_list);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mConversationId = getIntent().getLongExtra(EXTRA_KEY_CONVERSATION_ID, 0L);
        mMode = getIntent().getIntExtra(EXTRA_KEY_MODE, MODE_VIEW);
        // Loaded into the engine before any action is taken. The engine's setRoomOwner and
        // removeMembers calls below pass no conversation id.
        ContactSorter.getInstance().reloadConversation(mConversationId);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(mMode == MODE_TRANSFER_OWNER ? R.string.group_member_transfer_owner_title
                : mMode == MODE_REMOVE_MEMBER ? R.string.group_member_remove_title : R.string.group_member_title);
        // The position indexes mMembers directly, which holds only while refreshView builds both
        // lists together.
        mListView.setOnItemClickListener((parent, view, position, id) -> onMemberClick(mMembers.get(position)));
        refreshView();
    }

    /** The members as the core has them now; the user is not among those to hand over to or remove. */
    @Override
    public void refreshView() {
        super.refreshView();
        // Cleared and refilled together with names on every refresh, so the two lists keep the
        // same length and order.
        mMembers.clear();
        List<String> names = new ArrayList<>();
        long self = AccountUtil.getCurrentVid();
        for (Conversation2.ConversationMember member : ConversationManager.getInstance().getMembers(mConversationId)) {
            User user = member.getUser();
            // Members with no User are left out of both lists. The current user is dropped only
            // outside view mode. Example: with members A (self), B and C in transfer mode, the
            // list is B, C, and position 1 maps to C.
            if (user == null || (mMode != MODE_VIEW && member.getMemberId() == self)) {
                continue;
            }
            mMembers.add(user);
            names.add(user.getDisplayName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void onMemberClick(final User user) {
        if (mMode == MODE_VIEW) {
            // View mode opens the card at once, with no confirmation.
            ContactDetailActivity.start(this, user, 0, 0, false, new UserSceneType(mConversationId));
            return;
        }
        boolean transfer = mMode == MODE_TRANSFER_OWNER;
        DialogUtil2.showDialog(this, null,
                AppContext.getString(transfer ? R.string.group_member_transfer_owner_confirm
                        : R.string.group_member_remove_confirm, user.getDisplayName()),
                AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel),
                (dialog, which) -> {
                    // Cancel or any other button leaves the group unchanged.
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    if (transfer) {
                        // The screen waits for the engine's callback; nothing changes locally
                        // before it arrives.
                        ContactSorter.getInstance().setRoomOwner(user, (errorCode, conversation) -> onOwnerSet(errorCode));
                    } else {
                        ContactSorter.getInstance().removeMembers(new User[]{user}, (errorCode, conversation) -> {
                            Logger2.i(TAG, "removeMembers", mConversationId, errorCode);
                            if (errorCode != 0) {
                                ToastUtil.show(R.string.group_setting_operate_failed);
                            }
                            // Refreshed whether or not the removal succeeded, so the list always
                            // shows the members as the core has them.
                            refreshView();
                        });
                    }
                });
    }

    private void onOwnerSet(int errorCode) {
        Logger2.i(TAG, "setRoomOwner", mConversationId, errorCode);
        // On failure the screen stays open so another member can be chosen.
        if (errorCode != 0) {
            ToastUtil.show(R.string.group_setting_operate_failed);
            return;
        }
        ToastUtil.show(R.string.group_member_transfer_owner_done);
        // The result must be set before finish for it to reach the opener.
        finishWithExitResult();
        finish();
    }

    /** The result the screen ends with once the owner role is handed over (finish follows). */
    protected void finishWithExitResult() {
        // Protected so a subclass can end with its own result code; this one returns RESULT_OK
        // with no data.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.group_member_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
