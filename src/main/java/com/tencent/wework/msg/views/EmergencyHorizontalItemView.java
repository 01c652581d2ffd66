/*
 * One key and value row of an emergency card, where the value can act as a link. setContent fills
 * both texts and decides whether the value is a link. A tap on the row reports the value text and
 * the link URL, which is null when there is no link, to the UrlClickListener, at most once per
 * second. A long press goes to the LongClickListener. The value's default colours are saved when
 * the views are bound, so setContent can reset the colour on every call.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

public class EmergencyHorizontalItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private MessageListEmergencyCardView.UrlClickListener urlClickListener;
    private MessageListEmergencyCardView.LongClickListener longClickListener;
    private ConfigurableTextView keyTextView;
    private ConfigurableTextView valueTextView;
    private ColorStateList defaultValueColors;
    private RelativeLayout rootView;
    /**
     * -1 stands for no click yet, so the first real click is far more than one second away and
     * passes.
     */
    private long lastClickTime = -1;
    private String mTitle;
    private String mUrl;

    public EmergencyHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public EmergencyHorizontalItemView(Context context) {
        this(context, null);
    }

    public void setContent(long contentType, String key, String value, String modelValue, String showExplain, String actualExplain) {
        this.keyTextView.setText(key);
        this.valueTextView.setText(value);
        // Only contentType 1 with a non-empty modelValue makes the value a link. The colour and
        // mUrl are reset first, so a reused view does not keep the earlier link.
        this.valueTextView.setTextColor(this.defaultValueColors);
        this.mUrl = null;
        if (contentType == 1) {
            if (TextUtils.isEmpty(modelValue) == false){
                this.valueTextView.setTextColor(AppContext.getColor(R.color.link_color));
                this.mUrl = modelValue;
            }
        }
        // The value text, not the key, is what a tap reports as the title.
        this.mTitle = value;
    }

    public void setOnUrlClickListener(MessageListEmergencyCardView.UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * This overload takes a different listener type from View.setOnLongClickListener. The root
     * view's own long-press handling is set in initView and forwards to the listener stored here.
     */
    public void setOnLongClickListener(MessageListEmergencyCardView.LongClickListener listener) {
        this.longClickListener = listener;
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.emergency_horizontal_item_view, this);
    }

    public void bindView() {
        this.rootView = ((RelativeLayout)findViewById(R.id.horizontal_root_view));
        this.keyTextView = ((ConfigurableTextView)findViewById(R.id.horizontal_content_key));
        this.valueTextView = ((ConfigurableTextView)findViewById(R.id.horizontal_content_val));
        // The colours are saved before any setTextColor call, so they are the layout's own
        // colours.
        this.defaultValueColors = this.valueTextView.getTextColors();
    }

    public void initView() {
        this.rootView.setOnClickListener(this);
        this.rootView.setOnLongClickListener(this);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // For example, a click at 5000 ms after one at 4400 ms gives 600 and is dropped. A dropped
        // click does not move lastClickTime, so a click at 5500 ms gives 1100 and goes through.
        // Math.abs also drops clicks after the clock moves back by less than a second.
        long difference = Math.abs(nowTime - this.lastClickTime);
        if (difference < 1000) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        if (v.getId() == R.id.horizontal_root_view) {
            if (this.urlClickListener != null) {
                this.urlClickListener.onUrlClick(this.mTitle, this.mUrl);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean shouldConsume = false;
        if (v.getId() == R.id.horizontal_root_view) {
            if (this.longClickListener != null) {
                this.longClickListener.onItemLongClicked();
            }
            // The event is consumed even with no listener set, so Android does not also fire
            // onClick after a long press.
            shouldConsume = true;
        }
        return shouldConsume;
    }

}
