/*
 * A card row with a title, a description and a picture loaded from a URL. setContent shows each
 * text only when it is non-empty, starts the picture load and keeps the title and URL for taps. A
 * tap on the row reports them to the UrlClickListener, at most once per second. A long press goes
 * to the LongClickListener. The imported R is the library's, which supplies the default picture,
 * while the layout and ids come from the app's R, written out in full.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qmui.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ViewUtil;

public class EmergencyImageTextAreaItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    private MessageListEmergencyCardView.UrlClickListener urlClickListener;
    private MessageListEmergencyCardView.LongClickListener longClickListener;
    private ConfigurableTextView titleTextView;
    private ConfigurableTextView descTextView;
    private PhotoImageView picImageView;
    private RelativeLayout rootView;
    private long lastClickTime = -1;
    private String mTitle;
    private String mUrl;

    public EmergencyImageTextAreaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public EmergencyImageTextAreaItemView(Context context) {
        this(context, null);
    }

    public void setContent(long contentType, String url, String clickId, String clickData, String title, String desc, String picUrl) {
        // Title and description are only shown when non-empty, and they are hidden otherwise, so a
        // reused view does not keep the visibility from an earlier call.
        if (TextUtils.isEmpty(title) == false){
            ViewUtil.showView(this.titleTextView);
            this.titleTextView.setText(title);
        } else {
            this.titleTextView.setText(null);
            this.titleTextView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(desc) == false){
            ViewUtil.showView(this.descTextView);
            this.descTextView.setText(desc);
        } else {
            this.descTextView.setText(null);
            this.descTextView.setVisibility(View.GONE);
        }
        // The default picture is shown while the URL loads, and when picUrl gives no image.
        this.picImageView.setImage(picUrl, R.drawable.default_pic, false, true);
        // The title is kept as given, so a tap can report a null or empty title even though the
        // text view is hidden.
        this.mTitle = title;
        this.mUrl = url;
    }

    public void setOnUrlClickListener(MessageListEmergencyCardView.UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setOnLongClickListener(MessageListEmergencyCardView.LongClickListener listener) {
        this.longClickListener = listener;
    }

    public View initLayout(LayoutInflater inflater) {
        // The app's R is written out in full because the imported R is the library's.
        return inflater.inflate(com.zwfw.YueZhengYi.R.layout.emergency_image_text_area_item_view, this);
    }

    public void bindView() {
        this.rootView = ((RelativeLayout)findViewById(com.zwfw.YueZhengYi.R.id.img_text_area_root_view));
        this.titleTextView = ((ConfigurableTextView)findViewById(com.zwfw.YueZhengYi.R.id.img_text_item_title));
        this.descTextView = ((ConfigurableTextView)findViewById(com.zwfw.YueZhengYi.R.id.img_text_item_desc));
        this.picImageView = ((PhotoImageView)findViewById(com.zwfw.YueZhengYi.R.id.img_text_item_pic));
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
        long difference = Math.abs(nowTime - this.lastClickTime);
        // For example, a click 700 ms after the last accepted one is dropped and does not reset
        // the timer, so the next click 1000 ms or more after that accepted click goes through.
        if (difference < 1000) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        if (v.getId() == com.zwfw.YueZhengYi.R.id.img_text_area_root_view) {
            if (this.urlClickListener != null) {
                this.urlClickListener.onUrlClick(this.mTitle, this.mUrl);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean shouldConsume = false;
        if (v.getId() == com.zwfw.YueZhengYi.R.id.img_text_area_root_view) {
            if (this.longClickListener != null) {
                this.longClickListener.onItemLongClicked();
            }
            // Consuming the long press even with no listener stops Android from also delivering a
            // click.
            shouldConsume = true;
        }
        return shouldConsume;
    }
}
