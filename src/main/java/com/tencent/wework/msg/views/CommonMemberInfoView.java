/*
 * Chat-settings panel that shows the group's members in a GroupSettingGridView under a count line.
 * The grid's GroupMemberListView adapter and its member click listener can be given in either
 * order: each setter stores its value and, if the other is already present, hands the listener to
 * the adapter. The count line shows either a formatted member count or, when set, a fixed tips
 * string.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.GroupMemberListView;

/**
 * 聊天设置界面的显示群成员的 View
 */
public class CommonMemberInfoView extends RelativeLayout {

    private View dividerTop = null;
    private RelativeLayout infoFrame = null;
    private GroupSettingGridView gridView = null;
    private ImageView apostropheView = null;
    private View dividerBottom = null;
    private TextView memberCount = null;
    private boolean enabled = false;
    private GroupMemberListView gridPresenter;
    private GroupMemberListView.OnMemberClickListener gridItemClickListener = null;
    private Context mContext;
    private String mMemberTipsFormator = null;

    public CommonMemberInfoView(Context context) {
        this(context, null);
    }

    public CommonMemberInfoView(Context context, AttributeSet atts) {
        super(context, atts);
        mContext = context;
        // Inflated with this view as parent and attached, so bindView can look up the children
        // directly afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.common_member_info_layout, this, true);
        bindView();
    }

    private void bindView() {
        // The ids come from com.tencent.qmui.R; an id missing from the layout leaves its field
        // null.
        dividerTop = this.findViewById(com.tencent.qmui.R.id.item_divider_top);
        infoFrame = (RelativeLayout) this.findViewById(com.tencent.qmui.R.id.mulit_conv_info_frame);
        memberCount = (TextView) this.findViewById(com.tencent.qmui.R.id.member_info_count);
        gridView = (GroupSettingGridView) this.findViewById(com.tencent.qmui.R.id.grid_view);
        apostropheView = (ImageView) this.findViewById(com.tencent.qmui.R.id.apostrophe_view);
        dividerBottom = this.findViewById(com.tencent.qmui.R.id.item_divider_bottom);
    }

    /**
     * 设置 Grid Item 点击的事件
     */
    public void setOnGridItemClickListener(GroupMemberListView.OnMemberClickListener listener) {
        // Kept so that an adapter given later through setAdapter receives the same listener.
        gridItemClickListener = listener;
        if (gridPresenter != null) {
            gridPresenter.setOnGridItemClickListener(gridItemClickListener);
        }
    }

    /**
     * The grid's adapter (members, then the add and remove items); a click listener set before
     * goes to it.
     */
    public void setAdapter(GroupMemberListView adapter) {
        gridPresenter = adapter;
        gridView.setAdapter(adapter);
        if (gridItemClickListener != null) {
            gridPresenter.setOnGridItemClickListener(gridItemClickListener);
        }
    }

    /** The tips shown over the grid in place of the plain member count (null: the count). */
    public void setmMemberTipsFormator(String tips) {
        mMemberTipsFormator = tips;
    }

    /** Shows the member count (or the tips set instead). */
    public void setMemberCount(int count) {
        // Tips win whenever non-null and count is then ignored; with no tips and count 5, the
        // group_setting_member_count string is formatted with 5.
        memberCount.setText(mMemberTipsFormator != null ? mMemberTipsFormator
                : AppContext.getString(R.string.group_setting_member_count, count));
    }
}
