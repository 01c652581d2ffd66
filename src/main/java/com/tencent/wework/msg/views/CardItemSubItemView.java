/*
 * Shows one sub article of a card, counts its exposure and routes its tap and long press.
 * setContent stores the item's fields and fills the views that bindView found, so bindView must
 * have run before it. The static getters hand out the stored report values, the URL and the
 * context to code that holds only the view. A tap either calls the URL listener or starts a ticket
 * exchange through the current profile's login service with a CardExchangeStCallback built on this
 * view. A long press passes the stored fields, with the index from setIndex, to the card's
 * listener.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.weworklocal.foundation.logic.Application;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.CardExchangeStCallback;
import unnamed.ViewUtil;

/**
 * One sub article of a picture-and-text card: its title and description on the left, its picture
 * on the right. A tap goes to the URL listener when one is set, otherwise it exchanges the login
 * ticket and opens the URL (CardExchangeStCallback); a long press goes to the card's long-click
 * listener with this item's index.
 */
public class CardItemSubItemView extends BaseRelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private TextView infoView;
    private TextView descView;
    private PhotoImageView picView;

    /**
     * Position passed to the long-click listener; it stays 0 until setIndex is called.
     */
    private int index;
    private String mainInfo;
    private String desc;
    private String picUrl;
    private String url;
    /**
     * Sent with the exposure event in setContent and handed out by getReportTarget and
     * getReportExtra.
     */
    private int reportTarget;
    private int reportExtra;

    private MessageListPicTxtCardView.UrlClickListener urlClickListener;
    private MessageListPicTxtCardView.ItemLongClickListener longClickListener;

    public static int getReportTarget(CardItemSubItemView view) {
        return view.reportTarget;
    }

    public static int getReportExtra(CardItemSubItemView view) {
        return view.reportExtra;
    }

    /** A sub item names no login type: its URL opens as it is. */
    public static String getLoginType(CardItemSubItemView view) {
        return null;
    }

    public static String getUrl(CardItemSubItemView view) {
        return view.url;
    }

    public static Context getHostContext(CardItemSubItemView view) {
        return view.getContext();
    }

    public CardItemSubItemView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this as root attaches the layout's children directly to this view.
        return inflater.inflate(R.layout.card_item_sub_item_view, this);
    }

    @Override
    public void bindView() {
        infoView = findViewById(R.id.card_item_sub_item_info);
        descView = findViewById(R.id.card_item_sub_item_desc);
        picView = findViewById(R.id.card_item_sub_item_pic);
    }

    @Override
    public void initView() {
        setOnClickListener(this);
        // The cast picks the View.OnLongClickListener overload, not the card-listener setter of
        // the same name declared below.
        setOnLongClickListener((View.OnLongClickListener) this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** An empty description hides its line; no picture URL hides the picture. */
    public void setContent(String mainInfo, String desc, String picUrl, String clickUrl, int reportTarget, int reportExtra) {
        this.mainInfo = mainInfo;
        this.desc = desc;
        this.picUrl = picUrl;
        this.url = clickUrl;
        this.reportTarget = reportTarget;
        this.reportExtra = reportExtra;
        infoView.setText(mainInfo);
        // The text is set even when the line is hidden, so the stored and shown description stay
        // in step.
        ViewUtil.setVisible(descView, !TextUtils.isEmpty(desc));
        descView.setText(desc);
        ViewUtil.setVisible(picView, !TextUtils.isEmpty(picUrl));
        // The picture is requested only when there is a URL, with card_item_blank as its default
        // drawable.
        if (!TextUtils.isEmpty(picUrl)) {
            picView.setImage(picUrl, R.drawable.card_item_blank);
        }
        // Every call reports one "expo" event, so binding the same item again reports it again.
        StatisticsUtil.report(80000175, "expo", reportTarget, reportExtra);
    }

    public void setOnUrlClickListener(MessageListPicTxtCardView.UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * This overload only stores the card listener; it does not register anything with the view
     * system, so it relies on the registration made in initView.
     */
    public void setOnLongClickListener(MessageListPicTxtCardView.ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** The text's left and the picture's right margin become the padding's left and right. */
    public void setInfoAndPicLayoutParam(Rect padding) {
        // Each cast needs the child's layout params to be MarginLayoutParams; the description
        // shares the info line's left margin so the two texts line up.
        ViewGroup.MarginLayoutParams info = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
        info.leftMargin = padding.left;
        infoView.setLayoutParams(info);
        ViewGroup.MarginLayoutParams descParams = (ViewGroup.MarginLayoutParams) descView.getLayoutParams();
        descParams.leftMargin = padding.left;
        descView.setLayoutParams(descParams);
        ViewGroup.MarginLayoutParams pic = (ViewGroup.MarginLayoutParams) picView.getLayoutParams();
        pic.rightMargin = padding.right;
        picView.setLayoutParams(pic);
    }

    @Override
    public void onClick(View v) {
        // A tap that AppContext.isFastClick(1500L) reports as too soon after the last one is
        // dropped before either path runs.
        if (AppContext.isFastClick(1500L)) {
            return;
        }
        if (urlClickListener != null) {
            urlClickListener.onUrlClick(mainInfo, url);
        } else {
            // With no URL listener the view itself goes to the callback, which can read the URL
            // and context through the static getters.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new CardExchangeStCallback(this));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true only when a listener took the press; false leaves the long press to the
        // default handling.
        if (longClickListener != null) {
            longClickListener.onItemLongClick(index, mainInfo, url, desc, picUrl);
            return true;
        }
        return false;
    }
}
