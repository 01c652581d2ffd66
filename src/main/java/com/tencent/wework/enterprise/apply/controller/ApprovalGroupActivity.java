/*
 * Shows the approval entry screen: a list of approval apps built from top items, bottom items and
 * an optional admin-only add tile, plus an empty state, a demo-experience guide banner and admin
 * wording. Setup runs through SuperActivity hooks. initData reads the entry type, creates the
 * adapter and lists, and registers as a workflow observer; bindView finds the views; initView
 * configures them and requests the apply list. onResume fetches leave and expense info until their
 * URLs are known, the observer callbacks store those URLs, and onItemClick opens them, or a
 * created item's URL, through a shared three-second throttle. Static accessors expose private
 * state and actions to classes given an instance.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.callback.IGetApplyListCallback;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.WorkflowApplyMockService;
import com.tencent.weworklocal.foundation.logic.WorkflowApplyService;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;
import com.tencent.weworklocal.foundation.observer.IWorkflowServiceObserver;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.StringUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.ApprovalEntryInfo;
import unnamed.ApplyListCallback;
import unnamed.GuideBannerClickListener;
import unnamed.ExperienceTimeoutRunnable;
import unnamed.ExperienceCallback;
import unnamed.ConversationCallback;
import unnamed.TypeDialogCallback;
import unnamed.ApprovalListAdapter;
import unnamed.ApprovalGroupListAdapter;
import unnamed.ExperienceConfig;
import unnamed.ExperienceManager;
import unnamed.ConversationManager;
import unnamed.Conversation2;
import unnamed.AccountUtil;
import unnamed.AppItemAnimator;

public class ApprovalGroupActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, IWorkflowServiceObserver, ApprovalListAdapter.ApprovalItemClickListener {
    private static final String TAG = "ApprovalGroupActivity";
    /**
     * Holds the views found in bindView. They are null until bindView runs, so initView and
     * refreshAdapterData must come after it.
     */
    public static class ViewHolder {
        TopBarView topBarView;
        public RecyclerView recyclerView;
        public RelativeLayout guideLayout;
        EmptyViewStub emptyView;
        TextView experienceText;
        TextView wordingText;

        ViewHolder() {}
    }
    private ViewHolder viewHolder = new ViewHolder();

    /**
     * Per-screen state: the adapter, the three item lists, the URLs that clicks open and the
     * common-app data. The lists themselves are created in initData.
     */
    public static class ApprovalGroupData extends ApprovalEntryInfo {
        public ApprovalListAdapter adapter = null;
        List<ApprovalListAdapter.ApprovalItem> topItems = null;
        public List<ApprovalListAdapter.ApprovalItem> bottomItems = null;
        /**
         * Rebuilt by refreshAdapterData as top items, then bottom items, then the optional add
         * tile, and then handed to the adapter.
         */
        List<ApprovalListAdapter.ApprovalItem> mergedItems = null;

        /**
         * The leave and expense URLs arrive through the observer callbacks. While either one is
         * empty, onResume asks the service for it again.
         */
        String expenseUrl = null;
        String leaveUrl = null;
        /**
         * When this is non-empty and the user is a corp admin, refreshAdapterData appends the add
         * tile.
         */
        public String extraUrl = null;

        public WwWorkflow.CommAppList[] commAppList = null;
        public boolean hasCommApps = false;

        ApprovalGroupData() {}
    }
    private ApprovalGroupData data = new ApprovalGroupData();

    /**
     * Created with this activity, this callback receives the apply-list result requested in
     * loadApplyList.
     */
    private IGetApplyListCallback applyListCallback = new ApplyListCallback(this);
    private View.OnClickListener bannerClickListener = new GuideBannerClickListener(this);
    private Handler mHandler = new Handler();
    /**
     * Posted with a 3000 ms delay in requestExperience and removed in onDestroy.
     */
    private Runnable experienceTimeout = new ExperienceTimeoutRunnable(this);
    /**
     * Uptime in milliseconds before which openWebLinkThrottled drops new opens. onResume resets it
     * to 0.
     */
    private long nextOpenTime = 0;

    /**
     * These static accessors give outside classes this activity's data, views, handler and
     * actions. None of them checks its argument for null.
     */
    public static ApprovalGroupData getData(ApprovalGroupActivity activity) {
        return activity.data;
    }

    public static void refreshAdapterData(ApprovalGroupActivity activity) {
        activity.refreshAdapterData();
    }

    public static void requestExperience(ApprovalGroupActivity activity) {
        activity.requestExperience();
    }

    public static Runnable getExperienceTimeout(ApprovalGroupActivity activity) {
        return activity.experienceTimeout;
    }

    public static Handler getHandler(ApprovalGroupActivity activity) {
        return activity.mHandler;
    }

    public static ViewHolder getViewHolder(ApprovalGroupActivity activity) {
        return activity.viewHolder;
    }

    public static void openApplyConversation(ApprovalGroupActivity activity) {
        activity.openApplyConversation();
    }

    public static Intent createIntent(Context context, ApprovalEntryInfo info) {
        Intent intent = new Intent(context, ApprovalGroupActivity.class);
        // Only the entry type is carried. A null info gives an intent without the extra, so
        // initData keeps the default type.
        if (info != null) {
            intent.putExtra("extra_key_type", info.type);
        }
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // getIntExtra falls back to the current data.type, so a missing extra leaves the
            // ApprovalEntryInfo default unchanged.
            data.type = getIntent().getIntExtra("extra_key_type", data.type);
        }

        data.adapter = new ApprovalGroupListAdapter(this);
        data.topItems = new ArrayList<>();
        data.bottomItems = new ArrayList<>();
        data.mergedItems = new ArrayList<>();

        // Registered here and removed in onDestroy. From now on, leave and expense callbacks fill
        // in the URLs.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly and null is returned instead of an inflated view.
        setContentView(R.layout.activitiy_approval_group_layout);
        return null;
    }

    @Override
    public void bindView() {
        viewHolder.topBarView = findViewById(R.id.top_bar_view);
        viewHolder.recyclerView = findViewById(R.id.recycler_view);
        viewHolder.emptyView = findViewById(com.tencent.wework.qydisk.R.id.empty_view);
        viewHolder.emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
        viewHolder.emptyView.setImageRes(EmptyViewStub.KEY_IMAGE, R.drawable.icon_approval_empty)
                .setTextRes(EmptyViewStub.KEY_TEXT, com.tencent.wework.enterprise.apply.R.string.workflow_apply_approval_empty);

        viewHolder.guideLayout = findViewById(R.id.guide);
        viewHolder.experienceText = findViewById(R.id.experience);
        viewHolder.wordingText = findViewById(com.tencent.wework.login.R.id.wording);
    }

    @Override
    public void initView() {
        // Order matters: initRecyclerView needs the adapter created in initData, and every step
        // reads views set in bindView. loadApplyList runs last, so the views are configured before
        // the request goes out.
        initTopBarView();
        initRecyclerView();
        // The screen starts in the empty state, and refreshAdapterData swaps in the list once
        // there are items.
        showEmptyState();
        initExperienceBanner();
        initAdminWording();

        loadApplyList();
    }

    private void initTopBarView() {
        viewHolder.topBarView.setButton(TopBarView.BUTTON_LEFT, com.tencent.wework.enterprise.apply.R.drawable.svg_topbar_icon_back, 0);
        viewHolder.topBarView.setButton(TopBarView.BUTTON_TITLE, 0, com.tencent.wework.enterprise.apply.R.string.workflow_apply_approval);
        viewHolder.topBarView.setOnButtonClickedListener(this);
    }

    private void initRecyclerView() {
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        viewHolder.recyclerView.setItemAnimator(new AppItemAnimator());
        viewHolder.recyclerView.setAdapter(data.adapter);
        // Item clicks come back to onItemClick in this activity.
        data.adapter.setItemClickListener(this);
    }

    private void showEmptyState() {
        viewHolder.recyclerView.setVisibility(View.GONE);
        viewHolder.emptyView.show();
    }

    private void initExperienceBanner() {
        ExperienceManager.get().setBannerEnabled(true);
        viewHolder.guideLayout.setOnClickListener(bannerClickListener);
        // The banner shows only for the enterprise creator whose demo-experience flag for app 1 is
        // still 0, and only when experience is enabled. The show count is reported only in that
        // case.
        if (AccountUtil.isCurrentUserEnterpriseCreator()
                && ExperienceManager.get().GetAppDemoExperienceFlag(1) == 0
                && ExperienceManager.get().isExperienceEnabled()) {
            viewHolder.guideLayout.setVisibility(View.VISIBLE);
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPGuideBannerShow, 3);
        } else {
            viewHolder.guideLayout.setVisibility(View.GONE);
        }
        // forceShowGuide overrides the check afterwards: it makes the banner visible without
        // reporting a show.
        if (ExperienceConfig.forceShowGuide) {
            viewHolder.guideLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initAdminWording() {
        // The admin wording is visible only to corp admins.
        if (DepartmentService.getDepartmentService().IsCorpAdmin()) {
            viewHolder.wordingText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.wordingText.setVisibility(View.GONE);
        }
    }

    private void refreshAdapterData() {
        // mergedItems is cleared and refilled rather than replaced, so the adapter receives the
        // same list object each time. For example, 2 top items, 3 bottom items, a non-empty
        // extraUrl and an admin user give 6 entries with the add tile last; a non-admin sees 5.
        data.mergedItems.clear();
        data.mergedItems.addAll(data.topItems);

        data.mergedItems.addAll(data.bottomItems);
        if (!StringUtil.isEmpty(data.extraUrl) && DepartmentService.getDepartmentService().IsCorpAdmin()) {
            ApprovalListAdapter.ApprovalAddItem item = new ApprovalListAdapter.ApprovalAddItem(
                    AppContext.getDrawable(R.drawable.approval_add_icon));
            data.mergedItems.add(item);
        }

        // With no top items, no bottom items and no add tile, the empty view replaces the list.
        if (data.mergedItems == null || data.mergedItems.size() == 0) {
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.emptyView.show();
        } else {
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.emptyView.hide();
        }
        // The adapter is rebound on every refresh, including when the list is empty.
        data.adapter.bindData(data.mergedItems);
    }

    private void requestExperience() {
        // Without a network the user sees a dialog and no timeout is posted, so nothing is left
        // pending.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil2.showMessageDialog(this, null,
                    AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_experience_no_network),
                    AppContext.getString(com.tencent.wework.enterprise.apply.R.string.common_sure), null);
            return;
        }
        // The timeout is posted before the demo request for app 1 is sent, so it is pending while
        // ExperienceCallback waits for the result.
        mHandler.postDelayed(experienceTimeout, 3000);
        WorkflowApplyService.getService().SendAppDemoExperience(1, new ExperienceCallback(this));
    }

    private void openApplyConversation() {
        // Looks up a fixed conversation id in local storage. If found, it opens at its local id;
        // otherwise ConversationManager is asked to open it with type 3 and reports back through
        // ConversationCallback.
        Conversation2 conversationItem = ConversationManager.getInstance().getConversation2ById(10017L);
        if(conversationItem != null){
            MessageListActivity.openConversation(conversationItem.getLocalId(), 0, false);
        } else{
            Logger2.e(TAG, "doSeeApply", "conversationItem == null");
            ConversationManager.openConversation(3, 10017L, new ConversationCallback(this));
        }
    }

    private void loadApplyList() {
        // The mock and real services get the same callback, so the rest of the screen handles
        // either answer the same way.
        if (ExperienceConfig.useMockService) {
            WorkflowApplyMockService.getService().GetApplyList(applyListCallback);
        } else {
            WorkflowApplyService.getService().GetApplyList(applyListCallback);
        }
    }

    private void openAddGuide() {
        // The count is reported before the guide page opens. The page is created with type 4 and
        // the data from buildCommonGuidePageInitDataHolder.
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPOtherAdd, 1);
        AppContext.startActivity(
                CommonGuideActivity.createIntent(this, 4, buildCommonGuidePageInitDataHolder()));
    }

    private CommonGuideActivity.InitDataHolder buildCommonGuidePageInitDataHolder() {
        // Fills the guide page: title, icon, tips text, a link taken from string resources, and
        // three detail rows, each pairing an image with a text.
        CommonGuideActivity.InitDataHolder initData = new CommonGuideActivity.InitDataHolder();
        initData.mTopbarTitle = AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add);

        initData.mIconResId = R.drawable.comm_apply_guide_icon;
        initData.mTipsWording = AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add_wording);
        initData.mUrlStr = AppContext.getString(com.tencent.wework.enterprise.apply.R.string.enterprisemgr_batch_import_tips_url);
        initData.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial1, AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add_detail1)),
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial2, AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add_detail2)),
                new CommonGuideActivity.DetailItem(R.drawable.comm_apply_guide_detial3, AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_comm_add_detail3))
        };
        return initData;
    }

    private void openWebLinkThrottled(String url, int jumpType, String listUrl) {
        // 3秒内忽略重复打开
        long now = SystemClock.uptimeMillis();
        // Same throttle as the single-activity version: a tap at 5000 ms blocks all opens until
        // 8000 ms. jumpType is 1 for leave, 2 for expense and 3 for
        // created items, which also pass their history list URL.
        if (now < nextOpenTime) {
            return;
        }
        nextOpenTime = now + 3000;
        JsWebActivity.openUrl(null, url, jumpType, listUrl);
    }

    private void showTypeDialog() {
        List<DialogItem> items = new ArrayList<>();
        // Menu choice ids are 1 for the grid layout and 2 for the list layout. TypeDialogCallback
        // handles the choice.
        items.add(new DialogItem("九宫格", 1));
        items.add(new DialogItem("列表", 2));
        DialogUtil2.showMenu(this, null, items, new TypeDialogCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查是否需要拉下数据
        if (TextUtils.isEmpty(data.expenseUrl)) {
            WorkflowApplyService.getService().GetAllExpensesInfo();
        }
        if (TextUtils.isEmpty(data.leaveUrl)) {
            WorkflowApplyService.getService().GetAllLeaveInfo();
        }
        // Resetting the throttle lets the first tap after returning open at once.
        this.nextOpenTime = 0;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        switch (buttonID) {
            case TopBarView.BUTTON_LEFT:
                finish();
                break;
            case TopBarView.BUTTON_RIGHT:
                // The right button opens the layout-type menu.
                showTypeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int viewType, int itemType, View header, View footer, ApprovalListAdapter.ApprovalItem item) {
        Logger2.d(TAG, "onItemClick", viewType, itemType);
        // viewType 0 is a fixed leave or expense entry, 2 is a created approval app and 1 is the
        // add tile. Any other value does nothing.
        if (viewType == 0) {
            if (item instanceof ApprovalListAdapter.ApprovalLeaveItem) {
                switch (((ApprovalListAdapter.ApprovalLeaveItem) item).leaveType) {
                    // leaveType 10018 opens the leave URL and 10019 opens the expense URL. An
                    // empty URL is logged and the click is dropped before any count is reported.
                    case 10018:
                        if (StringUtil.isEmpty(data.leaveUrl)) {
                            Logger2.e(TAG, "onItemClick", "mData.mApplyLeaveUrl isNullOrEmpty");
                            return;
                        }
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskLeaveEntryCnt, 1);
                        openWebLinkThrottled(data.leaveUrl, 1, null);
                        break;
                    case 10019:
                        if (StringUtil.isEmpty(data.expenseUrl)) {
                            Logger2.e(TAG, "onItemClick", "mData.mApplyExpenceUrl isNullOrEmpty");
                            return;
                        }
                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskExpenseEntryCnt, 1);
                        openWebLinkThrottled(data.expenseUrl, 2, null);
                        break;
                    default:
                        break;
                }
            }
        } else if (viewType == 2) {
            if (item instanceof ApprovalListAdapter.ApprovalCreateItem) {
                ApprovalListAdapter.ApprovalCreateItem createItem = (ApprovalListAdapter.ApprovalCreateItem) item;
                // Counts are reported before the URL check, so a click on an item with an empty
                // create URL is still counted. eventType 1 and 2 count as leave and expense, and
                // 101 through 9999999 count as other; for example, 100 or 10000000 reports
                // nothing.
                if (createItem.createInfo.eventType == 1) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskLeaveEntryCnt, 1);
                } else if (createItem.createInfo.eventType == 2) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.AskExpenseEntryCnt, 1);
                } else if (createItem.createInfo.eventType > 100 && createItem.createInfo.eventType < 10000000) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SPOtherEnter, 1);
                }

                Logger2.d(TAG, "onItemClick", "create", createItem.createInfo.createUrl, "history", createItem.createInfo.myapplylistUrl);
                if (StringUtil.isEmpty(createItem.createInfo.createUrl)) {
                    return;
                }
                // Created items pass jump type 3 together with their history list URL.
                openWebLinkThrottled(createItem.createInfo.createUrl, 3, createItem.createInfo.myapplylistUrl);
            }
        } else if (viewType == 1) {
            // Any item of view type 1 opens the add guide, whatever its class.
            openAddGuide();
        }
    }

    @Override // IWorkflowServiceObserver
    public void OnAllLeaveInfoDataChanged(boolean ok, byte[] data, int dataSize, String iWillDoUrl, String myApplyUrl) {
        Logger2.d(TAG, "OnAllLeaveInfoDataChanged", iWillDoUrl);
        // Only the URL is kept, and it is stored whatever the ok flag says; the payload is not
        // read.
        this.data.leaveUrl = iWillDoUrl;
    }

    @Override // IWorkflowServiceObserver
    public void OnAllExpensesInfoDataChanged(boolean ok, byte[] data, int dataSize, String iWillDoUrl, String myApplyUrl) {
        Logger2.d(TAG, "OnAllExpensesInfoDataChanged", iWillDoUrl);
        // Handled the same way as the leave callback, but for the expense URL.
        this.data.expenseUrl = iWillDoUrl;
    }

    @Override
    public void onDestroy() {
        // Removing the observer and the pending timeout keeps both the service callbacks and the
        // delayed runnable from reaching this activity after it is destroyed.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        mHandler.removeCallbacks(experienceTimeout);
        super.onDestroy();
    }
}
