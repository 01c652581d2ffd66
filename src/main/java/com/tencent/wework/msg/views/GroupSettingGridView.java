package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The member grid of the group screens: a GridView that is as tall as all its rows, so that it
 * sits inside a scrolling page.
 */
public class GroupSettingGridView extends GridView {

    public GroupSettingGridView(Context context) {
        super(context);
    }

    public GroupSettingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
