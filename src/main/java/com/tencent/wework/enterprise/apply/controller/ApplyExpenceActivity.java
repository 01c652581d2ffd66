/*
 * Lists expense applications, fetching them from WorkflowApplyService and observing its callbacks.
 * onCreate registers the observer and creates an empty adapter before wiring the views. onResume
 * asks for all expense info until a non-empty link has arrived. The callback parses the protobuf
 * bytes into expensesInfoList, saves the link and posts message 1 to ExpenseHandler. That handler
 * and the click listeners reach this activity's private state through the static accessors at the
 * end. Links open through a throttle that allows one per three seconds and is reset on each
 * resume, and the top bar dropdown leads to the audit screen with type 2.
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

import unnamed.AppContext;
import unnamed.ColorUtils;
import unnamed.DensityUtil;
import unnamed.ExpenseDropdownItemClickListener;
import unnamed.DropdownMenu;
import unnamed.ExpenseAdapter;
import unnamed.ExpenseApplyButtonClickListener;
import unnamed.ExpenseHandler;
import unnamed.ExpenseItemClickListener;
import unnamed.Logger2;
import unnamed.SpanTextBuilder;

public class ApplyExpenceActivity extends SuperActivity implements TopBarView.OnButtonClickedListener, IWorkflowServiceObserver {
    private ScrollListView mListView = null;
    private TopBarView mTopbar = null;
    private EmptyView mEmptyView = null;
    private TextView applyButton = null;
    private ExpenseAdapter adapter = null;
    private DropdownMenu mDropdownMenu = null;

    /**
     * Null until the first parsed callback, then reused and cleared on each later one.
     */
    private ArrayList<WwWorkflow.ScExpensesInfo> expensesInfoList = null;

    /**
     * Stays empty until a callback supplies a link; onResume keeps requesting data while this is
     * empty, and a null link from the callback counts as empty too.
     */
    private String iWillDoLink = "";

    /**
     * Built with this activity so it can read state through the static accessors; the callback
     * sends it message 1.
     */
    private Handler mHandler = new ExpenseHandler(this);

    public static void start(Activity context) {
        Intent intent = new Intent(context, ApplyExpenceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The earliest uptime at which the next link may open.
     */
    private long nextOpenTime = 0;

    /**
     * Throttle trace: an open at uptime 10000 sets nextOpenTime to 13000, a tap at 11500 is
     * dropped, and a tap at 13000 opens because it is not below 13000.
     */
    private void openWebUrl(String url) {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime < nextOpenTime) {
            return;
        } else {
            nextOpenTime = currentTime + 3000;
        }

        JsWebActivity.openUrl(null, url, 0, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_activity_layout);

        // Must run before initUI, which hands the adapter created here to the list view; reversed,
        // the list would get a null adapter.
        aEH();

        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(iWillDoLink)) {
            // The result arrives later through OnAllExpensesInfoDataChanged rather than as a
            // return value.
            WorkflowApplyService.getService().GetAllExpensesInfo();
        }

        // Clearing the throttle lets the first tap after returning to this screen open at once,
        // even within three seconds of the last open.
        nextOpenTime = 0;
    }

    private void aEH() {
        // Paired with the removal in onDestroy.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);

        adapter = new ExpenseAdapter(this);
        adapter.setData(new ArrayList<>());
    }

    private void initUI() {
        mListView = findViewById(R.id.apply_list);
        mTopbar = findViewById(com.tencent.wework.enterprise.apply.R.id.top_bar_view);
        mTopbar.setButton(TopBarView.BUTTON_LEFT, com.tencent.wework.enterprise.apply.R.drawable.svg_topbar_icon_back, 0);
        mTopbar.setButton(TopBarView.BUTTON_TITLE, 0, com.tencent.wework.enterprise.apply.R.string.workflow_apply_expense_title);
        mTopbar.setOnButtonClickedListener(this);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ExpenseItemClickListener(this));
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mEmptyView = findViewById(com.tencent.wework.qydisk.R.id.empty_view);
        mEmptyView.setDescText(AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_expense_log_empty));
        mEmptyView.setEmptyImage(AppContext.getDrawable(R.drawable.icon_expense_empty));

        applyButton = findViewById(R.id.apply_btn);
        applyButton.setVisibility(View.GONE);

        // The 12dp size is converted to pixels for this screen's density before it is passed to
        // SpanTextBuilder.
        CharSequence text = SpanTextBuilder.build(true, DensityUtil.dp2px(this, 12),
                getResources().getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_want_expense), ColorUtils.getDrawable(this, R.drawable.icon_approval_creat));
        applyButton.setText(text);
        applyButton.setOnClickListener(new ExpenseApplyButtonClickListener(this));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int type) {
        // The left button is the back button set above. The right button opens the dropdown menu.
        switch (type) {
            case TopBarView.BUTTON_LEFT:
                this.finish();
                break;
            case TopBarView.BUTTON_RIGHT:
                doMore(view);
                break;
        }
    }

    /**
     * The menu object is created once and reused, but its single audit item, id 1, is rebuilt and
     * set again every time the menu opens.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this, this.getResources().
                    getDimensionPixelSize(com.tencent.wework.enterprise.apply.R.dimen.dropdown_view_width));
            mDropdownMenu.setOnItemClickListener(new ExpenseDropdownItemClickListener(this));
        }
        List<DropdownMenu.Item> dropDownDataList = new ArrayList<>();
        dropDownDataList.add(new DropdownMenu.Item(R.drawable.drop_down_list_forwarding_item,
                AppContext.getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_audit), 1));
        mDropdownMenu.setData(dropDownDataList);
    }

    public void startAuditActivity() {
        // Type 2 passes the positive-type check in ApplyAuditActivity.onCreate.
        ApplyAuditActivity.start(this, 2);
    }

    private void doMore(View view) {
        initDropdownMenuOnce();
        mDropdownMenu.show(view);
    }

    @Override
    public void OnAllLeaveInfoDataChanged(boolean success, byte[] data, int version, String iwilldo_link, String myapply_link) {
        // do nothing
    }

    @Override
    public void OnAllExpensesInfoDataChanged(boolean success, byte[] data, int version, String iwilldo_link, String myapply_link) {
        // Logs the byte length, or "null" when no data came.
        Logger2.d("ApplyExpenceActivity", "OnAllExpensesInfoDataChanged datasize", data == null ? "null" : data.length,
                "version", version, "iwilldo_link", iwilldo_link, "myapply_link", myapply_link);
        WwWorkflow.ExpensesInfo allInfo = null;
        try {
            // Any exception is logged and leaves allInfo null, so the method returns below with
            // the list and link unchanged.
            allInfo = WwWorkflow.ExpensesInfo.parseFrom(data);
        } catch (Exception e) {
            Logger2.w("ApplyExpenceActivity", "OnAllLeaveInfoDataChanged parse allinfo failed", e);
        }

        // Whether to continue depends on the parse result, not on the success argument.
        if (allInfo == null) {
            Logger2.w("ApplyExpenceActivity", "OnAllLeaveInfoDataChanged parse allinfo null");
            return;
        }

        // Clearing in place keeps the same list object that getExpensesInfoList hands out, so
        // holders of it see the new content.
        if (expensesInfoList != null) {
            expensesInfoList.clear();
        } else {
            expensesInfoList = new ArrayList<>();
        }

        for (WwWorkflow.ScExpensesInfo expenseInfo : allInfo.expensesInfo) {
            expensesInfoList.add(expenseInfo);
        }

        // Message 1 tells ExpenseHandler the list has been refilled.
        mHandler.sendEmptyMessage(1);
        // A non-empty link makes later onResume calls skip the data request.
        iWillDoLink = iwilldo_link;
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the service stops calling back into this activity.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);

        super.onDestroy();
    }

    /**
     * These accessors return the live fields, not copies, so callers share state with this
     * activity.
     */
    public static ExpenseAdapter getAdapter(ApplyExpenceActivity activity) {
        return activity.adapter;
    }

    public static void openLink(ApplyExpenceActivity activity, String url) {
        activity.openWebUrl(url);
    }

    public static ArrayList getExpensesInfoList(ApplyExpenceActivity activity) {
        return activity.expensesInfoList;
    }

    public static EmptyView getEmptyView(ApplyExpenceActivity activity) {
        return activity.mEmptyView;
    }
    public static String getIWillDoLink(ApplyExpenceActivity activity) {
        return activity.iWillDoLink;
    }

}
