/*
 * Shows one title and description row of an emergency card and forwards its taps and long presses
 * to the card's listeners. The constructor runs initLayout, bindView and initView in that order:
 * bindView needs the inflated children and initView needs the root view that bindView found. The
 * listeners are attached to the inner root view, not to this view, which is why both handlers
 * check the view id. setContent must be called after construction, since it writes to the found
 * text views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

/**
 * One title/description row of an emergency card's list. The row has no link of its own: a click
 * passes its title and no url to UrlClickListener (the card then opens its own url), and a long
 * click goes to LongClickListener.
 */
public class EmergencyVerticalItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private MessageListEmergencyCardView.UrlClickListener urlClickListener;
    private MessageListEmergencyCardView.LongClickListener longClickListener;
    private ConfigurableTextView titleTextView;
    private ConfigurableTextView descTextView;
    private RelativeLayout rootView;
    /**
     * Starting at -1 puts the first click far more than 1000 ms from it, so the first click is
     * always accepted.
     */
    private long lastClickTime = -1;
    private String mTitle;
    private String mUrl;

    public EmergencyVerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: each call uses what the previous one set up.
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public EmergencyVerticalItemView(Context context) {
        this(context, null);
    }

    /** An empty description hides its line. */
    public void setContent(String title, String desc) {
        this.titleTextView.setText(title);
        // Only the title is kept for the click; the description is shown but not stored.
        ViewUtil.setVisible(this.descTextView, !TextUtils.isEmpty(desc));
        this.descTextView.setText(desc);
        this.mTitle = title;
    }

    public void setOnUrlClickListener(MessageListEmergencyCardView.UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setOnLongClickListener(MessageListEmergencyCardView.LongClickListener listener) {
        this.longClickListener = listener;
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.emergency_vertical_item_view, this);
    }

    public void bindView() {
        this.rootView = ((RelativeLayout) findViewById(R.id.vertical_root_view));
        this.titleTextView = ((ConfigurableTextView) findViewById(R.id.vertical_item_title));
        this.descTextView = ((ConfigurableTextView) findViewById(R.id.vertical_item_desc));
    }

    public void initView() {
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted one are dropped.
        long nowTime = System.currentTimeMillis();
        // Example: last accepted at 5000, a click at 5600 gives 600 and is dropped, one at 6100
        // gives 1100 and passes; the absolute value also drops a click just before the last one if
        // the clock moved back.
        if (Math.abs(nowTime - this.lastClickTime) < 1000) {
            return;
        }
        this.lastClickTime = nowTime;
        // Only rootView is registered, so the id check passes for it; a missing listener still
        // counts the click for the 1000 ms window.
        if (v.getId() == R.id.vertical_root_view && this.urlClickListener != null) {
            this.urlClickListener.onUrlClick(this.mTitle, this.mUrl);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true even without a listener consumes the long press, so no click follows it
        // on release.
        if (v.getId() == R.id.vertical_root_view) {
            if (this.longClickListener != null) {
                this.longClickListener.onItemLongClicked();
            }
            return true;
        }
        return false;
    }
}
