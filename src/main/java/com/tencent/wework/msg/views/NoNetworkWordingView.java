package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * The warning bar at the top of the conversation list when the network is down; subclasses set
 * the wording of other connection troubles in initView.
 */
public class NoNetworkWordingView extends TextView {

    public NoNetworkWordingView(Context context) {
        super(context);
        initView();
    }

    /** Lays the bar out as a list header and sets the no-network wording. */
    public void initView() {
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#8A5A00"));
        setBackgroundColor(Color.parseColor("#FFF5E1"));
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        setText(AppContext.getString(R.string.wording_no_network_text));
    }
}
