/*
 * Horizontal scroll view that mirrors every scroll change onto one linked view, so two label
 * strips move together.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 二级分组的 ScrollView，带同步功能
 */

public class ConversationGroupLabelScrollView extends HorizontalScrollView {

    /**
     * Null until set; with none linked, scrolling is not mirrored.
     */
    ConversationGroupLabelScrollView linkedScrollView;

    public ConversationGroupLabelScrollView(Context context) {
        super(context);
    }

    public ConversationGroupLabelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationGroupLabelScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLinkedScrollView(ConversationGroupLabelScrollView linkedScrollView) {
        this.linkedScrollView = linkedScrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (linkedScrollView != null) {
            // When two views link to each other, the echo stops because scrolling to the current
            // position reports no change.
            linkedScrollView.scrollTo(l, t);
        }
    }
}
