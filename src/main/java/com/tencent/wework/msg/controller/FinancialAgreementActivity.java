/*
 * Shows the members of one conversation whose ids are on that conversation's financial disagree
 * list, with a text giving the count. The conversation id comes in as an intent extra written by
 * createIntent. initView calls refreshView, which reloads the conversation through ContactSorter
 * and rebuilds the list from its members. Topics subscribed in onCreate and dropped in onDestroy
 * trigger a refresh on conversation updates of subtype 104 or 105, and a delayed remark reload
 * when remarks change. Tapping a row opens that member's contact detail.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppContext;
import unnamed.ClickUtil;
import unnamed.ContactInfoFetcher;
import unnamed.ContactListAdapter2;
import unnamed.ContactSorter;
import unnamed.Conversation2;
import unnamed.ConversationManager;
import unnamed.JsApiListener;
import unnamed.Logger2;
import unnamed.OnlineStatusManager;
import unnamed.RecyclerItemTouchListener;
import unnamed.ReloadRemarkTask;
import unnamed.SortTaskHelper;

public class FinancialAgreementActivity extends SuperActivity
        implements Handler.Callback, TopBarView.OnButtonClickedListener,
        TopBarView.OnDoubleClickedListener, JsApiListener, RecyclerItemTouchListener.Callback {

    /**
     * Index 0 is matched against conversation updates and index 1 against remark changes in
     * onTPFEvent; the same array is used to subscribe and unsubscribe.
     */
    private static String[] TOPICS = new String[] { 
        "event_topic_conversation_updata", "has_changed_remark"
    };

    private TopBarView mTopBarView = null;
    private RecyclerView mMemberListView = null;
    private ConfigurableTextView disagreeCountView;
    private EmptyView emptyView = null;

    private ContactListAdapter2 memberAdapter = null;
    /**
     * The last list given to the adapter; each updateMemberList run replaces it whole instead of
     * editing it.
     */
    private List<ContactItem> contactItems = new ArrayList<>();
    /**
     * Main-looper handler with this activity as callback; it only posts the delayed remark reload,
     * and handleMessage handles no messages.
     */
    Handler mHandler = null;
    /**
     * Acts as the adapter's section listener and checks contacts when the feature switch is on; it
     * is cancelled in onDestroy.
     */
    private SortTaskHelper requestTask = new SortTaskHelper();
    private boolean hasDisagreeMark = false;
    /**
     * Stays 0 when there is no intent or no extra, because getLongExtra is given 0 as its default.
     */
    private long mConversationId;

    public static Intent createIntent(final Context context, final long chatId) {
        // A null context falls back to AppContext.context.
        final Context cxt = context == null ? AppContext.context : context;
        final Intent intent = new Intent(cxt, FinancialAgreementActivity.class);
        // This key must match the one read in initData.
        intent.putExtra("extra_key_conversation_id", chatId);
        return intent;
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        // Built on the main looper, so the task posted from onTPFEvent runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);

        if (getIntent() != null) {
            mConversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
        }

        memberAdapter = new ContactListAdapter2(this,0);
        memberAdapter.setSectionListener(requestTask);
        // The adapter is marked limited in manual sort mode, the same flag that later skips
        // automatic sorting.
        memberAdapter.setLimited(ContactSorter.getInstance().isManualSort());
        mMemberListView.setLayoutManager(new LinearLayoutManager(this));
        mMemberListView.setAdapter(memberAdapter);

        // Row taps come back through onItemClick, onItemClickCancel and onItemLongClick below.
        mMemberListView.addOnItemTouchListener(new RecyclerItemTouchListener(this, mMemberListView, this));
    }

    @Override
    public boolean isOrientationUser() {
        return true;
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        final View view = null;
        // The layout is set here directly, so the method returns null instead of a view.
        setContentView(R.layout.financial_agreement_activity_layout);
        return view;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(com.tencent.qmui.R.id.top_bar_view);
        mMemberListView = (RecyclerView) findViewById(R.id.member_list_view);
        disagreeCountView = (ConfigurableTextView) findViewById(R.id.financial_disagree_count_tv);
        emptyView = (EmptyView) findViewById(R.id.list_empty_view);
    }

    @Override
    public void initView() {
        initTopView();
        refreshView();
        updateStatus();
    }

    @Override
    public void refreshView() {
        // Runs before updateMemberList, which reads its members from ContactSorter.
        ContactSorter.getInstance().reloadConversation(mConversationId);
        initBackButton();
        updateMemberList();
        updateEmptyView();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getEventCenter().subscribe(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        AppContext.getEventCenter().unsubscribe(TOPICS, this);
        requestTask.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        AppContext.unregisterActivity(this);
    }

    private void initTopView() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int id) {
        if (id == TopBarView.BUTTON_LEFT) {
            doBackClicked();
        }
    }

    @Override
    public void onDoubleClicked() {
        mMemberListView.scrollToPosition(0);
    }

    private void initBackButton() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0);
    }

    private void updateMemberList() {
        // A null member list leaves the count text, the adapter and the contactItems field as they
        // were.
        final List<WwConversation.ConvMember> members = ContactSorter.getInstance().getConvMembers();
        if (members == null) {
            return;
        }

        List<ContactItem> contactItems = new ArrayList<>(members.size());

        final Conversation2 conv = ConversationManager.getInstance().getConversation(mConversationId);
        // A missing conversation is treated the same as one with no disagree ids.
        long[] disAgreeVid = conv == null ? null : conv.getNativeConversation().GetFinancialDisagreeVids();
        int count = 0;
        if (disAgreeVid != null) {
            count = disAgreeVid.length;
        }
        Logger2.log(Log.INFO, "FinancialAgreementActivity", "updateList", "count", count);
        // The count is the number of disagree ids, not of matched rows: three ids of which only
        // two belong to members still shows 3.
        disagreeCountView.setText(AppContext.getString(R.string.financial_agreement_tips_disagree_count, count));

        // When there are no disagree ids, the count shows 0 and the adapter is given an empty
        // list.
        if(disAgreeVid == null) {
            this.contactItems = contactItems;
            memberAdapter.setData(contactItems, new ConversationID(mConversationId));
            return;
        }

        // Passed to getMemberInfo for each member.
        final boolean isSaasConv = conv == null ? false : conv.isSaasConversation();

        // Boxed into a list so contains can test each remote id; the long passed to contains is
        // autoboxed to Long, which equals the stored values.
        List<Long> list = new ArrayList<>();
        for (long vid : disAgreeVid) {
            list.add(vid);
        }

        // Rows follow the member order, and a member is added only when its user is non-null and
        // listed as disagreeing.
        for (final WwConversation.ConvMember member : members) {

            final User user = ConversationManager.getInstance().getMemberInfo(
                    member.userRemoteId, mConversationId, isSaasConv, null).getUser();

            if(user != null && list.contains(user.getRemoteId())) {
                contactItems.add(new ContactItem(1, user, false, 0));
            }
        }

        final boolean isManualSort = ContactSorter.getInstance().isManualSort();
        Logger2.log(Log.INFO, "FinancialAgreementActivity", "updateList", "isManualSort", isManualSort);

        // Manual sort mode keeps the member order; otherwise ContactSorter sorts using the own vid
        // and the conversation id.
        if (!isManualSort) {
            contactItems = ContactSorter.sortContacts(contactItems, ContactSorter.getInstance()
                    .getSelfVid(), mConversationId);
        }

        // The order is saved in both modes, after any sorting.
        ContactSorter.getInstance().saveContactOrder(contactItems);
        this.contactItems = contactItems;

        // With the switch off, hasDisagreeMark and the adapter's detail flag keep their earlier
        // values.
        if (AppContext.sFeatureSwitch.isEnabled()) {
            hasDisagreeMark = requestTask.checkContacts(contactItems);
            memberAdapter.setShowDetail(hasDisagreeMark);
        }

        memberAdapter.setData(contactItems, new ConversationID(mConversationId));
    }

    private void updateEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, final int pos) {
        // Fast repeated taps are ignored so the detail screen opens once.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // A null item at this position is logged and the tap is dropped.
        final ContactItem item = (ContactItem) memberAdapter.getItem(pos);
        if (item == null) {
            Logger2.e("FinancialAgreementActivity", "data null in pos:", pos);
            return;
        }

        Bundle extras = new Bundle();
        // The source conversation goes to the detail screen along with a scene type built from the
        // same id.
        extras.putParcelable("extra_key_from_conversation_id", new ConversationID(mConversationId));
        ContactDetailActivity.open(this, item.mUser,
                102,
                -1, false, new UserSceneType(mConversationId), false, extras);
    }

    @Override
    public void onItemClickCancel() {
    }

    @Override
    public void onItemLongClick(View view, final int pos) {
    }

    @Override
    public boolean handleMessage(final Message msg) {
        return false;
    }

    private void updateStatus() {
        if (memberAdapter != null) {
            // Requests online status for every contact now in the adapter, through both the
            // fetcher and the status manager.
            final Collection<User> users = ContactInfoFetcher.toUsers(memberAdapter.getContacts());
            ContactInfoFetcher.getInstance().requestOnlineStatus(users);
            OnlineStatusManager.getInstance().requestStatus(users);
        }
    }

    @Override
    public void onTPFEvent(final String topic, final int subtype, final int param1, final int param2, final Object data) {
        // Only subtypes 104 and 105 of conversation updates rebuild the screen; other subtypes are
        // ignored.
        if(TextUtils.equals(topic, TOPICS[0])){
            switch (subtype) {
                case 104:
                case 105:
                    refreshView();
                    break;
                default:
                    break;
            }
        } else if(TextUtils.equals(topic, TOPICS[1])){
            // Remark changes are handled one second later through ReloadRemarkTask, not at once.
            mHandler.postDelayed(new ReloadRemarkTask(this), 1000);
        }
    }

    private void doBackClicked() {
        // finish also unregisters this activity from AppContext.
        finish();
    }

}
