/*
 * A card layout with a title, a description, a picture and a container of rows appended after the
 * main content is set. setMainContent stores the tap target, resets the rows and reports an
 * exposure statistic. The add methods then append vertical, horizontal, jump and image-text rows
 * to the container. Each row receives the URL listener passed in and the long-click listener held
 * at that moment, so setOnLongClickListener(LongClickListener) must come before rows are added. A
 * tap on the card itself is throttled. It then either starts a login-ticket exchange when no URL
 * listener is set, or calls the listener when the action's createTime is 1.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.weworklocal.foundation.logic.Application;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ExchangeStCallback;
import unnamed.MiniAppShareModels.AppPageLinkInfo;
import unnamed.MiniAppShareModels.ContentInfo;
import unnamed.MiniAppShareModels.RatingInfo;
import unnamed.ViewUtil;

public class MessageListEmergencyCardView extends BaseRelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Holds only rows appended after the latest setMainContent, which clears it.
     */
    private LinearLayout subContainer;
    private ConfigurableTextView titleView;
    private ConfigurableTextView descView;
    private PhotoImageView picView;
    private String extraKey;
    /**
     * setMainContent overwrites these with mainText and the action's mUrl, either of which may be
     * null.
     */
    private String title = "";
    private String url = "";
    private UrlClickListener urlClickListener;
    private LongClickListener longClickListener;
    /**
     * Forwarded unchanged to StatisticsUtil.report on each setMainContent.
     */
    private int statArg1;
    private int statArg2;
    /**
     * Its createTime decides whether a card tap reaches the URL listener. It is null until
     * setMainContent runs, so onClick depends on that call.
     */
    private AppPageLinkInfo action;

    /**
     * A separate interface from View.OnLongClickListener, so setOnLongClickListener below is an
     * overload and does not replace the View listener set in initView.
     */
    public interface LongClickListener{
        void onItemLongClicked();
    }


    public interface UrlClickListener {
        void onUrlClick(String title, String url);
    }

    public MessageListEmergencyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_emergency_item, this);
    }

    @Override
    public void bindView() {
        subContainer = (LinearLayout) this.findViewById(R.id.emergency_item_sub_warp);
        titleView = (ConfigurableTextView) this.findViewById(R.id.emergency_main_title);
        descView = (ConfigurableTextView) this.findViewById(R.id.emergency_main_desc);
        picView = (PhotoImageView) this.findViewById(R.id.emergency_main_pic);
    }

    @Override
    public void initView() {
        // The card listens to its own events; onClick and onLongClick act only when the event's
        // view is this card.
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    public void addVerticalItem(Context context, int index, String title, String desc, UrlClickListener listener) {
        EmergencyVerticalItemView verticalItemView = new EmergencyVerticalItemView(context);
        verticalItemView.setContent(title, desc);
        verticalItemView.setOnUrlClickListener(listener);
        // Reads longClickListener at add time, so a listener set later does not reach rows that
        // already exist.
        verticalItemView.setOnLongClickListener(longClickListener);
        // Only the first row gets a 2 dp top gap, and setPadding zeroes the other three sides.
        if(index == 1){
            verticalItemView.setPadding(0, AppContext.dpToPx(2), 0, 0);
        }
        subContainer.addView(verticalItemView);
    }

    public void addHorizontalItem(Context context, int index, long createTime, String mediakind, String mValue, String mUrl, String mMediaId, String mUserId, UrlClickListener listener){
        EmergencyHorizontalItemView horizontalItemView = new EmergencyHorizontalItemView(context);
        horizontalItemView.setContent(createTime, mediakind, mValue, mUrl, mMediaId, mUserId);
        horizontalItemView.setOnUrlClickListener(listener);
        horizontalItemView.setOnLongClickListener(longClickListener);
        if(index == 1){
            horizontalItemView.setPadding(0, AppContext.dpToPx(2), 0, 0);

        }
        subContainer.addView(horizontalItemView);
    }

    public void addJumpItem(Context context, int index, long createTime, String mTitle, String mUrl, String mAppId, String path, UrlClickListener listener){
        EmergencyJumpItemView jumpItemView = new EmergencyJumpItemView(context);
        jumpItemView.setContent(createTime, mTitle, mUrl, mAppId, path);
        jumpItemView.setOnLongClickListener(longClickListener);
        jumpItemView.setOnUrlClickListener(listener);
        if(index ==1 ){
            // The first jump row gets a larger 13 dp top gap.
            jumpItemView.setPadding(0, AppContext.dpToPx(13), 0, 0);
        }
        subContainer.addView(jumpItemView);
    }

    /**
     * mainPicTxt and contentInfo must be non-null, since both are dereferenced straight away.
     */
    public void setMainContent(RatingInfo mainPicTxt, AppPageLinkInfo contentInfo, String extrakey, int arg1, int arg2) {
        title = mainPicTxt.mainText;
        action = contentInfo;
        url = action.mUrl;
        extraKey = extrakey;
        statArg1 = arg1;
        statArg2 = arg2;

        titleView.setText(mainPicTxt.mainText);
        if (!TextUtils.isEmpty(mainPicTxt.subText)) {
            ViewUtil.showView(descView);
            descView.setText(mainPicTxt.subText);
        } else {
            // GONE rather than hidden, so an empty description takes no space.
            descView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mainPicTxt.code)) {
            ViewUtil.showView(picView);
            picView.setImage(mainPicTxt.code, R.drawable.transparent_background, false, true);
            picView.setRoundedCornerMode(true, AppContext.dpToPx(5));
            // Posting defers the resize until after layout, when getWidth holds the measured width
            // instead of possibly 0.
            picView.post(()-> {
                adjustPicHeight(mainPicTxt);
            });
        } else {
            picView.setVisibility(View.GONE);
        }

        subContainer.removeAllViews();
        // An exposure report is sent on each call, including each rebind of a reused view.
        StatisticsUtil.report(80000175, "expo", statArg1, statArg2);
    }

    // Wide pictures keep a 2.25 width/height ratio, all others use 1.3.
    private void adjustPicHeight(RatingInfo mainPicTxt){
        float mWidth = 2.25F;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        // The comparison is strict, so a score of exactly 2.25 uses 1.3. For a 450 px wide
        // picture, score 3 gives 450/2.25 = 200 px, and score 2 gives 450/1.3 ≈ 346.15, truncated
        // to 346 px.
        if(mainPicTxt.score > mWidth){
            mWidth = 2.25F;
        }else{
            mWidth = 1.3F;
        }
        layoutParams.height = (int)(picView.getWidth()/mWidth);
        picView.setLayoutParams(layoutParams);
    }

    public void setImageTextArea(Context context, ContentInfo imageTextArea, UrlClickListener listener) {
        EmergencyImageTextAreaItemView imageTextAreaItemView = new EmergencyImageTextAreaItemView(context);
        // The area's fields are passed through unchanged, in this order.
        imageTextAreaItemView.setContent(imageTextArea.seqId, imageTextArea.label, imageTextArea.hint, imageTextArea.iconUrl, imageTextArea.actionUrl, imageTextArea.extra, imageTextArea.tag);
        imageTextAreaItemView.setOnUrlClickListener(listener);
        imageTextAreaItemView.setOnLongClickListener(longClickListener);
        subContainer.addView(imageTextAreaItemView);
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastClick(1500) flags are dropped before any other check.
        if (AppContext.isFastClick(1500))
        {
            return;
        }
        if(this.equals(view)){
            if (urlClickListener == null) {
                // With no URL listener, a card tap starts a login-ticket exchange whose callback
                // is bound to this view.
                exchangeLoginSt();
            } else if (urlClickListener != null && action.createTime == 1){
                urlClickListener.onUrlClick(title, url);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if(this.equals(view)){
            if(longClickListener != null){
                longClickListener.onItemLongClicked();
                // Returning true consumes the long press. When no listener is set, false lets
                // normal handling continue.
                return true;
            }
        }
        return false;
    }

    public void setOnUrlClickListener(UrlClickListener listener){
        urlClickListener = listener;
    }

    public void setOnLongClickListener(LongClickListener listener){
        this.longClickListener = listener;
    }

    private void exchangeLoginSt() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetLoginService().
                ExchangeSt(new ExchangeStCallback(this));
    }
}
