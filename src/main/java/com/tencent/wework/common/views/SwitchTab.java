package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.TabItemView;

/**
 * A row of tabs (its child views, as the layout or the owner adds them). A tap on a tab tells the
 * listener its index and its id (a TabItemView's type, else the view's id).
 */
public class SwitchTab extends LinearLayout {
    public interface TabChangeListener {
        void onTabSelected(int tabIndex);

        void onTabUnselected(int tabIndex);

        void onTabChanged(int tabIndex, int id);
    }

    private TabChangeListener mListener;

    public SwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabChangeListener(TabChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTabChanged(indexOfChild(v), v instanceof TabItemView ? ((TabItemView) v).getTabType() : v.getId());
            }
        });
    }

    /** The tab at index, when it is a TabItemView; else null. */
    public TabItemView getTabItem(int index) {
        View child = getChildAt(index);
        return child instanceof TabItemView ? (TabItemView) child : null;
    }
}
