/*
 * Shows the current user's leave records in a scrolling list, with a back button, a dropdown entry
 * to an audit page and an apply button. The activity registers itself with WorkflowApplyService as
 * an observer and asks for all leave info on resume. The answer arrives in
 * OnAllLeaveInfoDataChanged, which parses the protobuf bytes into leaveInfoList, posts message 1
 * to LeaveHandler and stores the create link. Static accessors expose private fields and the
 * throttled link opener to other classes that hold an instance. Links opened from here share one
 * three-second throttle kept in nextOpenTime.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.weworklocal.foundation.logic.WorkflowApplyService;
import com.tencent.weworklocal.foundation.model.pb.WwWorkflow;
import com.tencent.weworklocal.foundation.observer.IWorkflowServiceObserver;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.SpanTextBuilder;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.DropdownMenu;
import unnamed.ColorUtils;
import unnamed.LeaveListAdapter;
import unnamed.LeaveHandler;
import unnamed.LeaveItemClickListener;
import unnamed.ApplyButtonClickListener;
import unnamed.DropdownItemClickListener;

public class ApplyVocationActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, IWorkflowServiceObserver {
    /**
     * Starts this screen from the given activity with no extras, and nothing in the intent is read
     * back on creation.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApplyVocationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * These views are looked up in initUI, so they stay null until onCreate has run it.
     */
    private ScrollListView mListView = null;
    private TopBarView mTopbar = null;
    private EmptyView mEmptyView = null;
    private TextView applyButton = null;

    /**
     * Created in initLogic with an empty list before initUI attaches it, so the list view is never
     * given a null adapter.
     */
    private LeaveListAdapter leaveAdapter = null;
    private DropdownMenu mDropdownMenu = null;
    /**
     * Stays null until the first successfully parsed leave-info callback. After that the same list
     * object is cleared and refilled on each update, so any reference handed out keeps seeing
     * current contents.
     */
    private ArrayList<WwWorkflow.ScLeaveInfo> leaveInfoList = null;
    /**
     * Set from the callback's iWillDoUrl. While it stays empty, onResume keeps asking the service
     * for leave info.
     */
    private String createLink = "";
    /**
     * Receives message 1 after each successful parse of leave info. It is built with this activity
     * so it can reach the activity's state.
     */
    private Handler mHandler = new LeaveHandler(this);

    /**
     * Uptime in milliseconds before which openWebLinkThrottled ignores requests. A value of 0
     * means nothing is blocked.
     */
    private long nextOpenTime = 0;

    /**
     * Each static accessor takes an activity and returns or acts on its private state for classes
     * outside it. None of them checks the argument for null.
     */
    public static LeaveListAdapter getLeaveAdapter(ApplyVocationActivity activity) {
        return activity.leaveAdapter;
    }

    public static void openLinkThrottled(ApplyVocationActivity activity, String url) {
        activity.openWebLinkThrottled(url);
    }

    public static ArrayList getLeaveInfoList(ApplyVocationActivity activity) {
        return activity.leaveInfoList;
    }

    public static EmptyView getEmptyView(ApplyVocationActivity activity) {
        return activity.mEmptyView;
    }

    public static ScrollListView getListView(ApplyVocationActivity activity) {
        return activity.mListView;
    }

    public static String getCreateLink(ApplyVocationActivity activity) {
        return activity.createLink;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_activity_layout);
        // initLogic must run before initUI, because initUI attaches leaveAdapter to the list view
        // and the adapter is only created in initLogic.
        initLogic();
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新列表
        if (TextUtils.isEmpty(this.createLink)) {
            // The fetch happens only while no create link has arrived. After a callback that
            // delivers a non-empty link, later resumes keep the existing list.
            WorkflowApplyService.getService().GetAllLeaveInfo();
        }
        // Clearing the throttle lets the user open a link immediately after returning to this
        // screen.
        this.nextOpenTime = 0;
    }

    private void initLogic() {
        // This registration pairs with the removal in onDestroy. From here on, the service's leave
        // and expense callbacks reach this activity.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);

        // 初始化ListView Adapter
        this.leaveAdapter = new LeaveListAdapter(this);
        this.leaveAdapter.setData(new ArrayList<>());
    }

    private void initUI() {
        // 初始化ListView
        this.mListView = findViewById(R.id.apply_list);
        // 初始化顶部导航栏
        this.mTopbar = findViewById(com.tencent.wework.enterprise.apply.R.id.top_bar_view);
        // The left button shows the back icon and the title shows the vocation title. No right
        // button is configured in this method.
        this.mTopbar.setButton(TopBarView.BUTTON_LEFT, com.tencent.wework.enterprise.apply.R.drawable.svg_topbar_icon_back, 0);
        this.mTopbar.setButton(TopBarView.BUTTON_TITLE, 0, com.tencent.wework.enterprise.apply.R.string.workflow_apply_vocation_title);
        this.mTopbar.setOnButtonClickedListener(this);

        // 初始化Adapter
        this.mListView.setAdapter(this.leaveAdapter);
        this.mListView.setOnItemClickListener(new LeaveItemClickListener(this));
        this.mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.mEmptyView = findViewById(com.tencent.wework.qydisk.R.id.empty_view);
        this.mEmptyView.setDescText(AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_vocation_log_empty));
        this.mEmptyView.setEmptyImage(AppContext.getDrawable(R.drawable.icon_leave_empty));

        this.applyButton = findViewById(R.id.apply_btn);
        // The button starts hidden. Its label combines a 12 dp size value, the want-leave string
        // and the create icon, and clicks go to ApplyButtonClickListener.
        this.applyButton.setVisibility(View.GONE);
        this.applyButton.setText(SpanTextBuilder.build(true,
                DensityUtil.dp2px(this, 12),
                getResources().getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_want_leave),
                ColorUtils.getDrawable(this, R.drawable.icon_approval_creat)));
        this.applyButton.setOnClickListener(new ApplyButtonClickListener(this));
    }

    private void openWebLinkThrottled(String url) {
        // 3秒内忽略重复打开
        long now = SystemClock.uptimeMillis();
        if (now < this.nextOpenTime) {
            // A tap at uptime 10000 ms sets nextOpenTime to 13000, so taps before 13000 are
            // dropped.
            return;
        }
        // The three-second window starts at the accepted tap, not when the page finishes opening.
        this.nextOpenTime = now + 3000;
        // Passes jump type 0 and no list URL, unlike the group screen, which tags leave, expense
        // and created items.
        JsWebActivity.openUrl(null, url, 0, null);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        switch (buttonID) {
            // The left button is the back icon set in initUI; the right one opens the dropdown menu.
            case TopBarView.BUTTON_LEFT:
                finish();
                break;
            case TopBarView.BUTTON_RIGHT:
                this.doMore(view);
                break;
            default:
                break;
        }
    }

    /**
     * The menu object is created once and reused, but its item list is rebuilt on every call and
     * always holds one audit entry with id 1.
     */
    private void initDropdownMenuOnce() {
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(this, this.getResources().getDimensionPixelSize(com.tencent.wework.enterprise.apply.R.dimen.dropdown_view_width));
            this.mDropdownMenu.setOnItemClickListener(new DropdownItemClickListener(this));
        }
        // 数据
        List<DropdownMenu.Item> data = new ArrayList<DropdownMenu.Item>();
        data.add(new DropdownMenu.Item(R.drawable.drop_down_list_forwarding_item, AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_audit), 1));
        this.mDropdownMenu.setData(data);
    }

    public void openAuditPage() {
        ApplyAuditActivity.start(this, 1);
    }

    private void doMore(View v) {
        initDropdownMenuOnce();
        // The menu is anchored on the clicked top-bar view.
        this.mDropdownMenu.show(v);
    }

    @Override // IWorkflowServiceObserver
    public void OnAllLeaveInfoDataChanged(boolean ok, byte[] data, int dataSize, String iWillDoUrl, String myApplyUrl) {
        Logger2.d("ApplyVocationActivity", "OnAllLeaveInfoDataChanged datasize", null == data ? "null" : data.length, "version", dataSize, "iwilldo_link", iWillDoUrl, "myapply_link", myApplyUrl);
        WwWorkflow.LeaveInfo info = null;

        try {
            // Malformed bytes make parseFrom throw. The catch logs the error and leaves info null,
            // and the next check turns that into an early return that keeps the old list and link.
            info = WwWorkflow.LeaveInfo.parseFrom(data);
        } catch (Exception e) {
            Logger2.w("ApplyVocationActivity", "OnAllLeaveInfoDataChanged parse allinfo failed", e);
        }

        if (null == info) {
            Logger2.w("ApplyVocationActivity", "OnAllLeaveInfoDataChanged parse allinfo null");
            return;
        }

        // Reusing the existing list keeps references from getLeaveInfoList valid, so only the
        // first successful callback allocates a new one.
        if (null != this.leaveInfoList) {
            this.leaveInfoList.clear();
        } else {
            this.leaveInfoList = new ArrayList<>();
        }

        // Records are copied in the order the service sent them, and an empty leaveInfo array
        // yields an empty list.
        for (WwWorkflow.ScLeaveInfo info1 : info.leaveInfo) {
            this.leaveInfoList.add(info1);
        }

        // The list is filled before the message is sent. Storing a non-empty link afterwards stops
        // onResume from fetching again.
        this.mHandler.sendEmptyMessage(1);
        this.createLink = iWillDoUrl;
    }

    @Override // IWorkflowServiceObserver
    public void OnAllExpensesInfoDataChanged(boolean ok, byte[] data, int dataSize, String iWillDoUrl, String myApplyUrl) {
        // Expense data is not used on this screen; the call is only logged.
        Logger2.d("ApplyVocationActivity", "OnAllLeaveInfoDataChanged datasize", null == data ? "null" : data.length, "version", dataSize, "iwilldo_link", iWillDoUrl, "myapply_link", myApplyUrl);

        //Do nothing
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means the service no longer delivers callbacks to
        // this destroyed activity.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        super.onDestroy();
    }
}
