package com.tencent.wework.contact.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPickerResult;

/**
 * The contact picker: its title and what is being sent (a forwarded message's summary), and the
 * user's conversations to pick from. A pick returns the conversation's local id.
 */
public class CommonSelectActivity extends SuperActivity {
    private TopBarView mTopBar;
    private TextView mSummaryView;
    private ListView mListView;
    private final List<Conversation> mConversations = new ArrayList<>();

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_common_select, null);
    }

    @Override
    public void bindView() {
        mTopBar = findViewById(R.id.common_select_top_bar);
        mSummaryView = findViewById(R.id.common_select_summary);
        mListView = findViewById(R.id.common_select_list);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mTopBar.setButton(TopBarView.BUTTON_LEFT, R.drawable.top_bar_back_black, (String) null);
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, intent.getStringExtra(ContactPickerResult.EXTRA_SELECT_TITLE));
        mTopBar.setOnButtonClickedListener((view, index) -> {
            if (index == TopBarView.BUTTON_LEFT) {
                finish();
            }
        });
        CharSequence summary = intent.getCharSequenceExtra(ContactPickerResult.EXTRA_FORWARD_SUMMARY);
        mSummaryView.setText(summary);
        mSummaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent(getIntent());
            result.putExtra(ContactPickerResult.EXTRA_SELECTED_CONVERSATION_IDS,
                    new long[]{mConversations.get(position).getInfo().id});
            setResult(RESULT_OK, result);
            finish();
        });
        ConversationService.getService().GetConversationList((errorCode, conversations) -> {
            List<String> names = new ArrayList<>();
            mConversations.clear();
            if (errorCode == 0 && conversations != null) {
                for (Conversation conversation : conversations) {
                    mConversations.add(conversation);
                    names.add(conversation.getInfo().name);
                }
            }
            mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
    }
}
