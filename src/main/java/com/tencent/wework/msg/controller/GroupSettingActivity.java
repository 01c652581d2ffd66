package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ConversationManager;

/**
 * The settings of a group conversation: its name and its members, as the core has them now.
 */
public class GroupSettingActivity extends CommonActivity {
    private static final String TAG = "GroupSettingActivity";

    private static final String EXTRA_KEY_CONVERSATION_ID = "extra_key_conversation_id";

    private long mConversationId;
    private TextView mNameView;
    private TextView mMemberCountView;
    private ListView mMemberListView;

    public static Intent createIntent(Context context, long conversationId) {
        Intent intent = new Intent(context, GroupSettingActivity.class);
        intent.putExtra(EXTRA_KEY_CONVERSATION_ID, conversationId);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        mNameView = findViewById(R.id.group_setting_name);
        mMemberCountView = findViewById(R.id.group_setting_member_count);
        mMemberListView = findViewById(R.id.group_setting_member_list);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mConversationId = getIntent().getLongExtra(EXTRA_KEY_CONVERSATION_ID, 0L);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.group_setting_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        List<String> names = new ArrayList<>();
        for (Conversation2.ConversationMember member : ConversationManager.getInstance().getMembers(mConversationId)) {
            User user = member.getUser();
            names.add(user == null ? String.valueOf(member.getMemberId()) : user.getDisplayName());
        }
        mMemberCountView.setText(AppContext.getString(R.string.group_setting_member_count, names.size()));
        mMemberListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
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
