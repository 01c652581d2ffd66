package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.msg.views.CommonMemberInfoView;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactPickerResult;
import unnamed.ContactSorter;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.GroupMemberListView;
import unnamed.IMemberAdapter;
import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * The chat settings of a group: its members (a grid with add and remove), its name, its admins,
 * its encryption (an encrypted group), pinned, do not disturb, the owner's hand-over, and leaving
 * it. Every change goes to the core through the group settings engine (ContactSorter) and the
 * screen shows the group as the core has it after. A left group ends the screen with
 * EXTRA_KEY_EXITED, so the chat closes too.
 */
public class GroupSettingActivity extends CommonActivity {
    private static final String TAG = "GroupSettingActivity";

    private static final String EXTRA_KEY_CONVERSATION_ID = "extra_key_conversation_id";

    /** Set (true) in the result when the user has left the group. */
    public static final String EXTRA_KEY_EXITED = "extra_key_exited";

    /** The screen where the owner gives the group up (createIntent); result 2: then leave it. */
    protected static final int REQUEST_MANAGE = 10000;
    private static final int REQUEST_TRANSFER_OWNER = 10001;
    private static final int REQUEST_ADD_MEMBER = 10002;
    private static final int REQUEST_REMOVE_MEMBER = 10003;

    protected long mConversationId;
    protected CommonMemberInfoView mMemberTipsView;
    private GroupMemberListView mMemberAdapter;
    private TextView mNameView;
    private View mTransferOwnerView;
    private View mEncryptView;
    private CompoundButton mTopSwitch;
    private CompoundButton mShieldSwitch;

    /** The settings of the group: an external group's (ExternalGroupSettingActivity) or a plain one's. */
    public static Intent createIntent(Context context, long conversationId) {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(conversationId);
        Intent intent = new Intent(context, conversation != null && conversation.isExternalGroup()
                ? ExternalGroupSettingActivity.class : GroupSettingActivity.class);
        intent.putExtra(EXTRA_KEY_CONVERSATION_ID, conversationId);
        return intent;
    }

    /**
     * The intent of the screen where the owner gives the group up: the owner role handed to another
     * member, then result 2 (leave). Subclasses change the target class only.
     */
    protected Intent createIntent() {
        return GroupMemberActivity.createIntent(this, mConversationId, GroupMemberActivity.MODE_TRANSFER_OWNER)
                .setClass(this, GroupAdminTransformWithExitActivity.class);
    }

    @Override
    public void bindView() {
        super.bindView();
        mMemberTipsView = findViewById(R.id.group_setting_member_info);
        mNameView = findViewById(R.id.group_setting_name);
        mTransferOwnerView = findViewById(R.id.group_setting_transfer_owner);
        mEncryptView = findViewById(R.id.group_setting_encrypt);
        mTopSwitch = findViewById(R.id.group_setting_top_switch);
        mShieldSwitch = findViewById(R.id.group_setting_shield_switch);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mConversationId = getIntent().getLongExtra(EXTRA_KEY_CONVERSATION_ID, 0L);
        ContactSorter.getInstance().reloadConversation(mConversationId);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.group_setting_title);
        mMemberAdapter = new GroupMemberListView(this);
        mMemberAdapter.setOnGridItemClickListener(new MemberClickListener());
        mMemberTipsView.setAdapter(mMemberAdapter);
        findViewById(R.id.group_setting_name_row).setOnClickListener(v -> checkGroupNameModify());
        mTransferOwnerView.setOnClickListener(v -> startActivityForResult(GroupMemberActivity.createIntent(this,
                mConversationId, GroupMemberActivity.MODE_TRANSFER_OWNER), REQUEST_TRANSFER_OWNER));
        findViewById(R.id.group_setting_sub_admin).setOnClickListener(v -> openSubAdmins());
        mEncryptView.setOnClickListener(v -> startActivity(new Intent(this, GroupEncryptDetailActivity.class)));
        findViewById(R.id.group_setting_exit).setOnClickListener(v -> onExitClick());
        mTopSwitch.setOnClickListener(v -> ContactSorter.getInstance().setTop(mTopSwitch.isChecked(),
                (errorCode, conversation) -> onOperated(errorCode)));
        mShieldSwitch.setOnClickListener(v -> ContactSorter.getInstance().setShield(mShieldSwitch.isChecked(),
                (errorCode, conversation) -> onOperated(errorCode)));
        registerListener();
    }

    /** Keeps the screen fresh while it lives: each change the engine makes shows at once. */
    protected void registerListener() {
        ContactSorter.getInstance().addConversationListener(this, (errorCode, conversation) -> refreshView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContactSorter.getInstance().reloadConversation(mConversationId);
        refreshView();
    }

    /** The group as the core has it now; a group the user is no longer in closes the screen. */
    @Override
    public void refreshView() {
        super.refreshView();
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation == null) {
            finish();
            return;
        }
        mNameView.setText(conversation.getName());
        mTopSwitch.setChecked(conversation.isPinned());
        mShieldSwitch.setChecked(conversation.isShield());
        mTransferOwnerView.setVisibility(conversation.isOwner() ? View.VISIBLE : View.GONE);
        // An encrypted group tells what its encryption means.
        mEncryptView.setVisibility(ConversationService.getService().conversationNeedEncrypt(conversation.getConversation())
                ? View.VISIBLE : View.GONE);
        mMemberAdapter.setData(buildMemberItems(conversation));
        updateMemberTips();
    }

    /** The members, then the add item, then (for the owner and admins) the remove item. */
    private List<GroupMemberListView.Item> buildMemberItems(Conversation2 conversation) {
        List<GroupMemberListView.Item> items = new ArrayList<>();
        for (Conversation2.ConversationMember member : conversation.getMembers()) {
            User user = member.getUser();
            items.add(new GroupMemberListView.Item(member.getMemberId(), user == null ? null : user.getHeadUrl(),
                    user == null ? String.valueOf(member.getMemberId()) : user.getDisplayName()));
        }
        GroupMemberListView.Item add = new GroupMemberListView.Item(0L, "", "");
        add.mType = 1;
        items.add(add);
        if (conversation.isOwner() || conversation.isAdmin()) {
            GroupMemberListView.Item remove = new GroupMemberListView.Item(0L, "", "");
            remove.mType = 2;
            items.add(remove);
        }
        return items;
    }

    /** The member count over the grid. */
    protected void updateMemberTips() {
        if (mMemberTipsView != null) {
            mMemberTipsView.setMemberCount(ConversationManager.getInstance().getMembers(mConversationId).size());
        }
    }

    /**
     * A rename: the owner may always, a member unless only the owner manages the group; a locked
     * group nobody. Allowed: the name is asked for and sent to the core.
     */
    protected void checkGroupNameModify() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation == null) {
            return;
        }
        if (ContactSorter.getInstance().isLocked() || (!conversation.isOwner() && conversation.isManageAll())) {
            ToastUtil.show(R.string.group_setting_name_owner_only);
            return;
        }
        DialogUtil2.showInputDialog(this, AppContext.getString(R.string.group_setting_name_label), null,
                AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel), null,
                conversation.getName(), 0, 1, 0, (canceled, text) -> {
                    if (!canceled) {
                        ContactSorter.getInstance().modifyName(text, (errorCode, changed, errMsg) -> onOperated(errorCode));
                    }
                    return true;
                });
    }

    /** The group's admins: the owner sets them (add, remove), the others see them. */
    private void openSubAdmins() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation == null) {
            return;
        }
        GroupSubAdminActivity.Companion.Param param = new GroupSubAdminActivity.Companion.Param();
        param.setConversationID(conversation.getConversationId());
        startActivity(conversation.isOwner()
                ? GroupSubAdminActivity.Companion.createIntent(this, GroupSubAdminSettingActivity.class, param)
                : GroupSubAdminDisplayActivity.Companion.createIntent(this, GroupSubAdminDisplayActivity.class, param));
    }

    /**
     * Leaving: the owner of a group with other members first hands the role over (createIntent,
     * result 2 then leaves); anyone else confirms and leaves.
     */
    private void onExitClick() {
        Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
        if (conversation == null) {
            return;
        }
        if (conversation.isOwner() && conversation.getMemberCount() > 1) {
            DialogUtil2.showDialog(this, null, AppContext.getString(R.string.group_setting_exit_owner_tips),
                    AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel),
                    (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            startActivityForResult(createIntent(), REQUEST_MANAGE);
                        }
                    });
            return;
        }
        DialogUtil2.showDialog(this, null, AppContext.getString(R.string.group_setting_exit_confirm),
                AppContext.getString(R.string.group_setting_exit), AppContext.getString(R.string.common_cancel),
                (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        exitConversation();
                    }
                });
    }

    private void exitConversation() {
        ContactSorter.getInstance().exitConversation((errorCode, conversation, errMsg) -> onExited(errorCode));
    }

    /** The core's answer to leaving: done, the screen ends and tells its opener (EXTRA_KEY_EXITED). */
    public void onExited(int errorCode) {
        Logger2.i(TAG, "onExited", mConversationId, errorCode);
        if (errorCode != 0) {
            ToastUtil.show(R.string.group_setting_exit_failed);
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_KEY_EXITED, true));
        finish();
    }

    private void onOperated(int errorCode) {
        Logger2.i(TAG, "onOperated", mConversationId, errorCode);
        if (errorCode != 0) {
            ToastUtil.show(R.string.group_setting_operate_failed);
        }
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MANAGE && resultCode == 2) {
            exitConversation();
        } else if (requestCode == REQUEST_ADD_MEMBER && resultCode == Activity.RESULT_OK) {
            List<User> users = new ArrayList<>();
            for (ContactItem item : ContactPickerResult.getSelectedContacts(data)) {
                if (item.mUser != null) {
                    users.add(item.mUser);
                }
            }
            if (!users.isEmpty()) {
                ContactSorter.getInstance().addMembers(users.toArray(new User[0]),
                        (errorCode, conversation) -> onOperated(errorCode));
            }
        }
    }

    /** The grid: a member opens the member's card, + picks users to add, - opens the members to remove. */
    private class MemberClickListener implements IMemberAdapter.ActionCallback {
        @Override
        public void onItemClick(View view, int itemType, long id) {
            for (Conversation2.ConversationMember member : ConversationManager.getInstance().getMembers(mConversationId)) {
                if (member.getMemberId() == id) {
                    ContactDetailActivity.start(GroupSettingActivity.this, member.getUser(), 0, 0, false,
                            new UserSceneType(mConversationId));
                    return;
                }
            }
        }

        @Override
        public void onAddMemberClick(View view, int itemType, long id) {
            CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
            params.multiSelect = true;
            params.conversationId = mConversationId;
            Conversation2 conversation = ConversationManager.getInstance().getConversation(mConversationId);
            params.disabledItemIds = conversation == null ? new long[0] : conversation.getMemberIds();
            params.title = AppContext.getString(R.string.group_setting_add_member);
            startActivityForResult(ContactPickerResult.buildSelectIntent(GroupSettingActivity.this, params, null, null),
                    REQUEST_ADD_MEMBER);
        }

        @Override
        public void onDeleteMemberClick(View view, int itemType, long id) {
            startActivityForResult(GroupMemberActivity.createIntent(GroupSettingActivity.this, mConversationId,
                    GroupMemberActivity.MODE_REMOVE_MEMBER), REQUEST_REMOVE_MEMBER);
        }

        @Override
        public void onHeaderClick(View view, long id) {
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.group_setting_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
