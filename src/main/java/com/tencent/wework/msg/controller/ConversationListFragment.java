/*
 * Fills the messages tab from the core's conversation list and keeps it current. refreshView is
 * the entry point; it runs from initView, from onResume while the fragment is visible, and
 * whenever the fragment is un-hidden. It updates the sync and connection-error wordings from
 * GetSyncState, then asks the core for the list asynchronously. A successful answer replaces
 * mConversations, and showConversations filters it by the chosen label into the adapter, sums the
 * unread counts for the main activity's badge and drives the emergency-notify overlay. Changing
 * the label in the header refilters the list without asking the core again.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.floatwindow.EmergencyNotifyLayout;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.ConnectSvrErrorWordingView;
import com.tencent.wework.msg.views.ConversationGroupLabelView;
import com.tencent.wework.msg.views.ConversationHeaderItemTipsView;
import com.tencent.wework.msg.views.SvrCrashWordingView;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.zwfw.YueZhengYi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Conversation2;
import unnamed.Logger2;

/**
 * The messages tab: the signed-in user's conversations from the core (pinned first, then the most
 * recent), each with its name, last message, time and unread badge. Above the list: the sync tip
 * while the core syncs, the server error wordings, and the group labels (all / single / group).
 */
public class ConversationListFragment extends SuperFragment {
    private static final String TAG = "ConversationListFragment";

    /** Group labels: every conversation, single chats, group chats. */
    public static final int LABEL_ALL = 0;
    /**
     * The label values double as the label view's indexes, because the listener stores labelIndex
     * straight into mLabel.
     */
    public static final int LABEL_SINGLE = 1;
    public static final int LABEL_GROUP = 2;

    /** Conversation types of the core. */
    private static final int TYPE_SINGLE = 0;
    /**
     * These are compared with WwConversation.Conversation.type; a type other than 0 or 1 appears
     * only under LABEL_ALL.
     */
    private static final int TYPE_GROUP = 1;
    /** Sync states as the list observer sees them: done, syncing, syncing with the server, failed. */
    private static final int SYNC_DONE = 1;
    /**
     * SYNC_RUNNING and SYNC_SERVER both show the sync tip and SYNC_FAILED shows the connection
     * error; SYNC_DONE or any other value hides both.
     */
    private static final int SYNC_RUNNING = 2;
    private static final int SYNC_SERVER = 3;
    private static final int SYNC_FAILED = 4;

    private TopBarView mTopBar;
    private ListView mListView;
    private TextView mEmptyView;
    private ConversationHeaderItemTipsView mSyncTipsView;
    private ConnectSvrErrorWordingView mConnectErrorView;
    private SvrCrashWordingView mSvrCrashView;
    private ConversationGroupLabelView mGroupLabelView;
    /**
     * One adapter lives as long as the fragment; setData swaps its list instead of creating a new
     * adapter.
     */
    private final ConversationAdapter mAdapter = new ConversationAdapter();

    /**
     * Holds the last successful answer from the core, unfiltered; it starts empty, so
     * showConversations works before any answer arrives.
     */
    private Conversation[] mConversations = new Conversation[0];
    private int mLabel = LABEL_ALL;
    /** The emergency-notify app's unread count when the list last looked. */
    private int mEmergencyUnread;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_conversation_list, null);
    }

    @Override
    public void bindView() {
        mTopBar = mRootView.findViewById(R.id.conversation_list_top_bar);
        mListView = mRootView.findViewById(R.id.conversation_list);
        mEmptyView = mRootView.findViewById(R.id.conversation_list_empty);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        // The header goes into a ListView, so it needs ListView.LayoutParams rather than the
        // LinearLayout kind.
        header.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mConnectErrorView = new ConnectSvrErrorWordingView(context);
        mSvrCrashView = new SvrCrashWordingView(context);
        mSyncTipsView = new ConversationHeaderItemTipsView(context);
        mSyncTipsView.setLeftIcon(null);
        mSyncTipsView.setRightIco(null);
        mSyncTipsView.setTipMsg(getString(R.string.conversation_list_syncing_tips));
        mGroupLabelView = new ConversationGroupLabelView(context);
        mGroupLabelView.setLabelName(getString(R.string.conversation_group_label_single),
                getString(R.string.conversation_group_label_group));
        mGroupLabelView.showLabel(LABEL_SINGLE);
        mGroupLabelView.showLabel(LABEL_GROUP);
        mGroupLabelView.setGroupLabelListener((label, labelIndex) -> {
            mLabel = labelIndex;
            showConversations();
        });
        mGroupLabelView.checkLabel(LABEL_ALL);

        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        header.addView(mConnectErrorView, new LinearLayout.LayoutParams(match, wrap));
        header.addView(mSvrCrashView, new LinearLayout.LayoutParams(match, wrap));
        header.addView(mSyncTipsView, new LinearLayout.LayoutParams(match,
                getResources().getDimensionPixelSize(R.dimen.login_pc_tips_item_height)));
        header.addView(mGroupLabelView, new LinearLayout.LayoutParams(match, wrap));
        // All three wordings start hidden; updateSyncTips and the list callback turn them on when
        // their state applies.
        mConnectErrorView.setVisibility(View.GONE);
        mSvrCrashView.setVisibility(View.GONE);
        mSyncTipsView.setVisibility(View.GONE);
        // isSelectable false keeps the header from acting as a clickable row; the header also
        // shifts positions, so the click listener asks the parent for the item instead of indexing
        // the adapter.
        mListView.addHeaderView(header, null, false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            // The header was added with null data, so its position yields null and fails the
            // instanceof check.
            if (item instanceof Conversation) {
                openConversation((Conversation) item);
            }
        });
    }

    /** Opens the conversation's chat; its unread count is cleared there. */
    public void openConversation(Conversation conversation) {
        startActivity(MessageListActivity.createIntent(getActivity(), conversation.getInfo().id, 0, false));
    }

    /**
     * Opens the conversation's chat from another screen (a search result), at the message of that
     * id when it is not 0.
     */
    public static void openConversation(Activity activity, Conversation2 conversation, long messageId, boolean fromSearch) {
        if (activity == null || conversation == null) {
            return;
        }
        Intent intent = MessageListActivity.createIntent(activity, conversation.getLocalId(), 0, false);
        // The locate extra is added only for a non-zero messageId; 0 opens the chat at its default
        // place.
        if (messageId != 0) {
            intent.putExtra(MessageListActivity.EXTRA_LOCATE_MESSAGE_ID, messageId);
        }
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, getString(R.string.main_tab_message));
        refreshView();
    }

    /** Back from a chat: its unread count and last message have changed. */
    @Override
    public void onResume() {
        super.onResume();
        // While another tab is showing, the fragment is hidden but still resumed; refreshing then
        // waits for onHiddenChanged when the fragment becomes visible.
        if (!isHidden()) {
            refreshView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshView();
        }
    }

    /** Loads the conversations from the core again. */
    @Override
    public void refreshView() {
        updateSyncTips();
        ConversationService.getService().GetConversationList((errorCode, conversations) -> {
            // The answer arrives asynchronously, so the callback checks mRootView first and does
            // not touch views when the fragment has none.
            if (mRootView == null) {
                return;
            }
            Logger2.i(TAG, "GetConversationList errorCode: " + errorCode + ", count: "
                    + (conversations == null ? 0 : conversations.length));
            // A refused list keeps what is shown and says the server is in trouble.
            mSvrCrashView.setVisibility(errorCode != 0 ? View.VISIBLE : View.GONE);
            if (errorCode != 0) {
                return;
            }
            // A null array from the core counts as an empty list, so the empty view appears
            // instead of the loop failing.
            mConversations = conversations == null ? new Conversation[0] : conversations;
            showConversations();
        });
    }

    /** Shows the sync tip or the connection error wording for the core's sync state. */
    public void updateSyncTips() {
        if (mRootView == null) {
            return;
        }
        // The state is read once per call, so changes in between show only at the next refreshView
        // or updateSyncTips call.
        int state = ConversationService.getService().GetSyncState();
        mSyncTipsView.setVisibility(state == SYNC_RUNNING || state == SYNC_SERVER ? View.VISIBLE : View.GONE);
        mConnectErrorView.setVisibility(state == SYNC_FAILED ? View.VISIBLE : View.GONE);
    }

    private void showConversations() {
        List<Conversation> shown = new ArrayList<>();
        // The badge total counts every conversation, not just the filtered ones, and negative
        // counts add nothing: counts 3, -1 and 5 give 8.
        int unread = 0;
        for (Conversation conversation : mConversations) {
            WwConversation.Conversation info = conversation.getInfo();
            unread += Math.max(0, info.unreadCount);
            Conversation2 chat = new Conversation2(conversation);
            // Emergency checks run for every conversation before the label filter, so the overlay
            // reacts even when that chat is not listed.
            if (chat.isEmergencyNotify()) {
                notifyEmergency(chat);
            }
            // Because && binds tighter than ||, a row is skipped when the single label is chosen
            // and the row is not a single chat, or when the group label is chosen and the row is
            // not a group; LABEL_ALL skips none.
            if (mLabel == LABEL_SINGLE && info.type != TYPE_SINGLE
                    || mLabel == LABEL_GROUP && info.type != TYPE_GROUP) {
                continue;
            }
            shown.add(conversation);
        }
        mAdapter.setData(shown);
        mEmptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        // The badge is pushed only when the fragment sits in WwMainActivity; in any other host the
        // sum is dropped.
        if (getActivity() instanceof WwMainActivity) {
            ((WwMainActivity) getActivity()).setMessageUnreadCount(unread);
        }
    }

    /**
     * New unread emergency notices show the overlay (a shown one takes the new count; read ones
     * take it away); a tap on it opens their conversation.
     */
    private void notifyEmergency(Conversation2 conversation) {
        int unread = conversation.getInfo().unreadCount;
        // setConversationItem points the overlay from getInstance at this conversation and returns
        // it for the calls below.
        EmergencyNotifyLayout layout = EmergencyNotifyLayout.getInstance().setConversationItem(conversation);
        if (unread <= 0) {
            layout.removeFromWindow();
        } else if (layout.isShowing()) {
            layout.update(unread, conversation.getName());
        } else if (unread > mEmergencyUnread) {
            layout.show2(unread, conversation.getName(), conversation.getAvatarKey());
        }
        // The count is stored on every pass, including 0, so a later rise from 0 shows the overlay
        // again.
        mEmergencyUnread = unread;
    }

    /** The row's summary: the draft first, else the last message's, as its message item sums it up. */
    static CharSequence summaryOf(WwConversation.Conversation info) {
        // A draft wins over the last message, even when the last message is newer.
        WwMessage.Message message = info.draft != null ? info.draft : info.lastMessage;
        if (message == null || message.content == null) {
            return "";
        }
        // A temporary item is built from the conversation id and the message only to reuse its
        // summary text.
        return MessageItem.buildTemp(info.id, message).getSummary();
    }

    /** Today's messages show the time of day, older ones the date. */
    static String timeOf(WwConversation.Conversation info) {
        if (info.lastMessage == null || info.lastMessage.sendTime <= 0) {
            return "";
        }
        // sendTime is in seconds; multiplying by 1000L in long arithmetic gives the milliseconds
        // that Date expects.
        Date date = new Date(info.lastMessage.sendTime * 1000L);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        // Both year and day of year must match, so the same day of year in another year counts as
        // older and shows MM-dd.
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        // A new SimpleDateFormat is made per call because that class is not thread-safe to share.
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd", Locale.getDefault()).format(date);
    }

    private static class ConversationAdapter extends BaseAdapter {
        private List<Conversation> mData = new ArrayList<>();

        void setData(List<Conversation> data) {
            // The list is kept by reference; showConversations builds a fresh one each time.
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Conversation getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the conversation's core id, which the ListView reports as the id in
            // clicks.
            return mData.get(position).getInfo().id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A row is inflated only when no recycled view is offered; in a recycled row every
                // field is rewritten below.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_list_item, parent, false);
            }
            WwConversation.Conversation info = getItem(position).getInfo();
            ((TextView) view.findViewById(R.id.conversation_item_name)).setText(info.name);
            ((TextView) view.findViewById(R.id.conversation_item_summary)).setText(summaryOf(info));
            ((TextView) view.findViewById(R.id.conversation_item_time)).setText(timeOf(info));
            RedPoint unread = view.findViewById(R.id.conversation_item_unread);
            unread.setmUnreadMaxCount(99);
            unread.setUnreadNumber(info.unreadCount);
            return view;
        }
    }
}
