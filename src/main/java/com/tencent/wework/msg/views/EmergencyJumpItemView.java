package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zwfw.YueZhengYi.R;

/**
 * One jump row of an emergency card: a title with an arrow. A row of type 1 opens its url; a row
 * of another type (a mini program page, which this app does not open) passes no url, so the card
 * opens its own. A long click goes to LongClickListener.
 */
public class EmergencyJumpItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private static final long URL_TYPE = 1;

    private MessageListEmergencyCardView.UrlClickListener urlClickListener;
    private MessageListEmergencyCardView.LongClickListener longClickListener;
    private ConfigurableTextView titleTextView;
    private RelativeLayout rootView;
    private long lastClickTime = -1;
    private String mTitle;
    private String mUrl;

    public EmergencyJumpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public EmergencyJumpItemView(Context context) {
        this(context, null);
    }

    public void setContent(long type, String title, String url, String appId, String pagePath) {
        this.titleTextView.setText(title);
        this.mTitle = title;
        this.mUrl = type == URL_TYPE ? url : null;
    }

    public void setOnUrlClickListener(MessageListEmergencyCardView.UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setOnLongClickListener(MessageListEmergencyCardView.LongClickListener listener) {
        this.longClickListener = listener;
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.emergency_jump_item_view, this);
    }

    public void bindView() {
        this.rootView = ((RelativeLayout) findViewById(R.id.jump_root_view));
        this.titleTextView = ((ConfigurableTextView) findViewById(R.id.jump_item_title));
    }

    public void initView() {
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted one are dropped.
        long nowTime = System.currentTimeMillis();
        if (Math.abs(nowTime - this.lastClickTime) < 1000) {
            return;
        }
        this.lastClickTime = nowTime;
        if (v.getId() == R.id.jump_root_view && this.urlClickListener != null) {
            this.urlClickListener.onUrlClick(this.mTitle, this.mUrl);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.jump_root_view) {
            if (this.longClickListener != null) {
                this.longClickListener.onItemLongClicked();
            }
            return true;
        }
        return false;
    }
}
