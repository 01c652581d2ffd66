/*
 * Runs a text search over one conversation's messages. start puts the conversation id in the
 * intent, and initView reads it and wires the list, the adapter and the search bar. Each edit of
 * the search text stores the trimmed key and calls refreshResults, which rebuilds mResults and the
 * adapter rows together. Any event on the subscribed topic runs the same search again with the
 * current key. The subscription made in onCreate is removed in onDestroy.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.model.MessageItem;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.JsApiListener;
import unnamed.MessageManager;

/**
 * Finds messages of one conversation by their text: the rows are the messages whose summary holds
 * what is typed, newest first; a row opens the chat at that message.
 */
public class MessageSearchActivity extends SuperActivity implements JsApiListener {
    private static final String EXTRA_CONVERSATION_ID = "extra_key_conversation_id";
    /**
     * The same array is passed to subscribe and unsubscribe, so the topics added and removed
     * always match.
     */
    private static final String[] TOPICS = {"topic_message_list_update"};

    private long mConversationId;
    private TopBarView mTopBar;
    private ListView mListView;
    private TextView mEmptyView;
    /**
     * Kept parallel to the adapter's rows: entry i is the message shown in row i, and the click
     * handler relies on that.
     */
    private final List<MessageItem> mResults = new ArrayList<>();
    private ArrayAdapter<CharSequence> mAdapter;
    /**
     * The trimmed search text; empty means no search, so no rows are shown.
     */
    private String mKey = "";

    public static void start(Activity activity, long conversationId) {
        Intent intent = new Intent(activity, MessageSearchActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getEventCenter().subscribe(this, TOPICS);
        // A load is requested only when nothing is held for the conversation yet; refreshResults
        // reads whatever getMessageItems returns when it runs.
        if (MessageManager.getInstance().getMessageItems(mConversationId).isEmpty()) {
            MessageManager.getInstance().loadMessages(mConversationId);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_message_search, null);
    }

    @Override
    public void bindView() {
        mTopBar = findViewById(R.id.message_search_top_bar);
        mListView = findViewById(R.id.message_search_list);
        mEmptyView = findViewById(R.id.message_search_empty);
    }

    @Override
    public void initView() {
        // Falls back to 0L when the extra is missing.
        mConversationId = getIntent().getLongExtra(EXTRA_CONVERSATION_ID, 0L);
        // Starts empty; refreshResults alone supplies the rows.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Position indexes mResults directly, because the rows and mResults are filled in the
            // same loop.
            MessageItem item = mResults.get(position);
            MessageListActivity.start(this, mConversationId, item.getLocalId(), null, false, false, false, false,
                    false, null, null);
        });
        mTopBar.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input of only spaces counts as empty and clears the results.
                mKey = s.toString().trim();
                refreshResults();
            }
        }, "", R.string.group_setting_search_history, R.drawable.top_bar_back_black);
        mTopBar.setOnButtonClickedListener((view, index) -> {
            if (index == TopBarView.BUTTON_LEFT) {
                finish();
            }
        });
        mTopBar.requestSearchFocus();
    }

    /**
     * Rebuilds everything from scratch on each call. The loop walks getMessageItems from last to
     * first, so rows come out in reverse order. For example, items [a "hello", b "hi", c "hello
     * there"] with key "hello" give rows [c, a].
     */
    private void refreshResults() {
        mResults.clear();
        List<CharSequence> rows = new ArrayList<>();
        if (!TextUtils.isEmpty(mKey)) {
            List<MessageItem> items = MessageManager.getInstance().getMessageItems(mConversationId);
            for (int i = items.size() - 1; i >= 0; i--) {
                MessageItem item = items.get(i);
                CharSequence summary = item.getSummary();
                // Skips null summaries. contains is case-sensitive, so "Hello" does not match the
                // key "hello".
                if (summary != null && summary.toString().contains(mKey)) {
                    mResults.add(item);
                    rows.add(summary);
                }
            }
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
        // With no key the empty view shows nothing, so a fresh screen does not say that no results
        // were found.
        mEmptyView.setText(TextUtils.isEmpty(mKey) ? "" : getString(R.string.message_search_empty));
    }

    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        // Ignores the event's code, params and data; any event refreshes the results.
        refreshResults();
    }

    @Override
    protected void onDestroy() {
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        super.onDestroy();
    }
}
