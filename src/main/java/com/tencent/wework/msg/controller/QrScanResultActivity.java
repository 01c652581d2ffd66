/*
 * Shows the text from a QR scan on its own page and lets the user copy it. start puts the text
 * into an intent extra, initData reads it back, and initView shows it in the content view with a
 * long-press handler. A long press on that view opens a one-item menu whose item id 1 is matched
 * in onListItemClick to copy the text to the clipboard.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.OnConversationEventListener;

public class QrScanResultActivity extends SuperActivity
        implements View.OnLongClickListener, TopBarView.OnButtonClickedListener, OnConversationEventListener.ListItemClickListener {

    private MessageItemTextView contentView = null;

    private TopBarView mTopBar = null;

    /**
     * Null until initData reads the extra; stays null if the intent carried none.
     */
    private String mContent = null;

    public static void start(Context context, String content) {
        Intent intent = new Intent(context, QrScanResultActivity.class);
        intent.putExtra("extra_content_key", content);
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly on the activity, so null is returned instead of a view.
        setContentView(R.layout.qr_scan_result_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        contentView = (MessageItemTextView) findViewById(com.tencent.R.id.content);
        mTopBar = (TopBarView) findViewById(com.tencent.qmui.R.id.top_bar_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        mContent = getIntent().getStringExtra("extra_content_key");
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();
        initContentView();
    }

    private void initContentView() {
        contentView.setText(mContent);
        contentView.setOnLongClickListener(this);
    }

    private void initTopBar() {
        mTopBar.setOnButtonClickedListener(this);
        // The left button carries the back icon, which onTopBarViewButtonClicked maps to finish().
        mTopBar.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back,-1);
        // The title button shows no icon and takes the scan result title string.
        mTopBar.setButton(TopBarView.BUTTON_TITLE, -1, R.string.qr_scan_result);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarButton, int buttonType) {
        switch (buttonType) {
            case TopBarView.BUTTON_LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only long presses on the content view open the menu; returning true consumes the event.
        if(view == contentView) {
            final List<DialogItem> selectionList = new ArrayList<>();
            selectionList.add(new DialogItem(AppContext.getString(R.string.copy_item), 1));
            DialogUtil2.showMenu(this, null, selectionList, this);
            return true;
        }

        return false;
    }


    @Override
    public void onListItemClick(DialogItem dialogItem) {
        // Id 1 is the copy item added in onLongClick; the clipboard label is fixed as "content".
        if (dialogItem.itemId == 1) {
            AppContext.copyToClipboard("content", mContent);
        }
    }
}
