/*
 * Renders a picture-and-text card inside a message list, in one of two modes. setContentWithNoSub
 * shows a single article with its title, an optional description and a bottom read-origin row.
 * setContentWithSub shows a standby title above the picture and leaves subWarpLayout visible for
 * rows that addSubItem appends. Both content setters store the title, link, description, picture
 * URL and stat ids in fields that the static getters, onClick and onLongClick read later, and both
 * report an exposure event. The setters dereference views found in bindView, so they work only
 * after it has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.weworklocal.foundation.logic.Application;
import com.zwfw.YueZhengYi.R;

import unnamed.ExchangeStCallback;
import unnamed.StringUtil;
import unnamed.ViewUtil;
import unnamed.AppContext;

public class MessageListPicTxtCardView extends BaseRelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Interface name sent with every exposure report made by the two content setters.
     */
    private static final String STAT_APPSVR_INTERFACE_EXPO = "expo";

    private RelativeLayout cardItemMainWarp;
    private LinearLayout subWarpLayout;
    private RelativeLayout bottomWarpLayout;

    private ConfigurableTextView mainTitleView;
    private ImageView mainTitleIcon;

    private TextView subTitleView;
    private ConfigurableTextView subInfoView;
    private View subTitleDivider;

    private PhotoImageView mainPicView;
    private TextView mainTitleStandbyView;
    private ConfigurableTextView mainInfoView;

    private TextView readOriginView;

    /**
     * Stat ids stored by the content setters; addSubItem also hands statFirst to each sub item.
     */
    private int statFirst;
    private int statSecond;
    private String sourceTag;

    private String clickUrl;
    private String mainTitle;
    private String mDesc;
    private String picUrl;

    private View mainTitleContainer;
    private View mainPicContainer;

    private UrlClickListener urlClickListener;
    private ItemLongClickListener longClickListener;

    /**
     * When true, text setters pass the view's measured width so ConfigurableTextView can
     * ellipsize, and onSizeChanged refreshes that width; false by default.
     */
    private boolean supportEllipsize = false;

    /**
     * These static accessors return the values stored by the last content setter call on the given
     * view, and throw NullPointerException when the view is null.
     */
    public static int getStatFirst(MessageListPicTxtCardView view) {
        return view.statFirst;
    }

    public static int getStatSecond(MessageListPicTxtCardView view) {
        return view.statSecond;
    }

    public static String getSourceTag(MessageListPicTxtCardView view) {
        return view.sourceTag;
    }

    public static String getClickUrl(MessageListPicTxtCardView view) {
        return view.clickUrl;
    }

    public static String getMainTitle(MessageListPicTxtCardView view) {
        return view.mainTitle;
    }

    public MessageListPicTxtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUrlClickListener(UrlClickListener listener) {
        this.urlClickListener = listener;
    }

    /**
     * This overloads View.setOnLongClickListener rather than overriding it, because the parameter
     * type differs. onLongClick uses the stored listener, and addSubItem passes it to every sub
     * item added after this call.
     */
    public void setOnLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setSupportEllipsize(boolean supportEllipsize) {
        this.supportEllipsize = supportEllipsize;
    }

    /**
     * Sets a length limit of Integer.MAX_VALUE on the three configurable text views, so text set
     * afterwards is not truncated by length. This replaces any filters they had, and all three
     * share the same one-element array.
     */
    public void disableTextLengthLimit() {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
        mainTitleView.setFilters(filters);
        subInfoView.setFilters(filters);
        mainInfoView.setFilters(filters);
    }

    public void setMainTitleMaxLines(int maxLines) {
        mainTitleView.setMaxLines(maxLines);
    }

    public void setCardItemMainTitleMaxLines(int maxLines) {
        mainTitleStandbyView.setMaxLines(maxLines);
    }

    /**
     * Setting an icon also forces the title container visible, including in sub-item mode, where
     * setContentWithSub does not touch that container.
     */
    public void setMainTitleSuffixIcon(int res) {
        mainTitleIcon.setImageResource(res);

        mainTitleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The picture and the sub info are mutually exclusive: showing the image hides subInfoView,
     * and the divider then follows subInfoView's resulting visibility.
     */
    public void setImageVisible(boolean isVisible) {
        ViewUtil.setVisible(mainPicView, isVisible);
        ViewUtil.setVisible(subInfoView, !isVisible);
        ViewUtil.setVisible(subTitleDivider, ViewUtil.isVisible(subInfoView));
    }

    /**
     * A null or empty subtitle hides the view and leaves its old text in place.
     */
    public void setSubTitle(CharSequence subTitle) {
        ViewUtil.setVisible(subTitleView, !TextUtils.isEmpty(subTitle));
        if (ViewUtil.isVisible(subTitleView)) {
            subTitleView.setText(subTitle);
        }
    }

    public void setSubInfo(CharSequence subInfo, int maxLines) {
        // A maxLines of zero or less means no practical limit, and 32767 is used as the cap.
        if (maxLines > 0) {
            subInfoView.setMaxLines(maxLines);
        } else {
            subInfoView.setMaxLines(32767);
        }

        ViewUtil.setVisible(subInfoView, !TextUtils.isEmpty(subInfo));
        if (ViewUtil.isVisible(subInfoView)) {
            if (supportEllipsize) {
                subInfoView.setText(subInfo, subInfoView.getMeasuredWidth());
            } else {
                subInfoView.setText(subInfo);
            }
        }
    }

    public void setSubInfo(CharSequence subInfo) {
        setSubInfo(subInfo, 0);
    }

    public LinearLayout getSubWrapLayout() {
        // Returns null when bottomWarpLayout was not found, even if subWarpLayout exists.
        return bottomWarpLayout == null ? null : subWarpLayout;
    }

    public View getMainTitleContainer() {
        return mainTitleContainer;
    }

    public View getMainPicContainer() {
        return mainPicContainer;
    }

    /**
     * Single-article mode: hides the sub list, shows the bottom row, the main title and its
     * container, and shows the description only when desc is non-empty. holderRes is passed to
     * setImage together with picUrl.
     */
    public void setContentWithNoSub(final String mainTitle, final String picUrl, final int holderRes, final String desc, final String clickUrl, String readOriginText, final String sourceTag, final int statFirst, final int statSecond) {
        subWarpLayout.setVisibility(View.GONE);
        bottomWarpLayout.setVisibility(View.VISIBLE);

        mainTitleView.setVisibility(View.VISIBLE);
        mainTitleStandbyView.setVisibility(View.GONE);
        mainInfoView.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
        mainTitleContainer.setVisibility(View.VISIBLE);

        this.clickUrl = clickUrl;
        this.sourceTag = sourceTag;
        this.mainTitle = mainTitle;
        this.statFirst = statFirst;
        this.statSecond = statSecond;
        this.mDesc = desc;
        this.picUrl = picUrl;

        // With ellipsizing on, the current measured width is passed. Before the first layout this
        // width is 0, and onSizeChanged corrects it once the view is sized.
        if (supportEllipsize) {
            mainTitleView.setText(StringUtil.trim(mainTitle), mainTitleView.getMeasuredWidth());
        } else {
            mainTitleView.setText(StringUtil.trim(mainTitle));
        }

        final ViewGroup.MarginLayoutParams mainPicContainerLayout = (ViewGroup.MarginLayoutParams) mainPicView.getLayoutParams();

        // picture height is half of the width available on screen
        int leftMargin = mainPicContainerLayout.leftMargin;
        int rightMargin = mainPicContainerLayout.rightMargin;
        int horizontalMargin = AppContext.getDimensionPixelSize(R.dimen.message_list_card_item_horizontal_margin);
        // Example: on a 1080 px screen, with 30 px picture margins on each side and a 24 px card
        // margin, width is 1080 - 30 - 30 - 48 = 972, so the picture height becomes 486, a 2:1
        // box.
        final int width = AppContext.getScreenWidth() - leftMargin - rightMargin - horizontalMargin * 2;
        final int scalWidth = width / 2;

        // The height is written into the existing layout params object in place; setLayoutParams
        // is not called.
        mainPicView.getLayoutParams().height = scalWidth;


        mainPicView.setImage(picUrl, holderRes, false, true);

        // Both spellings of the HTML line break become the platform line separator. The converted
        // text is built even when mainInfoView is hidden, but it is only applied when the view is
        // visible.
        final String mainInfoText = StringUtil.trim(desc).replace("</br>", System.getProperty("line.separator")).replace("<br>", System.getProperty("line.separator"));

        if (ViewUtil.isVisible(mainInfoView)) {
            if (supportEllipsize) {
                mainInfoView.setText(mainInfoText, this.mainInfoView.getMeasuredWidth());
            } else {
                mainInfoView.setText(mainInfoText);
            }
        }

        readOriginView.setText(readOriginText);

        // Clears any rows left from an earlier sub-item bind of this view.
        subWarpLayout.removeAllViews();

        // No bottom padding here, whereas sub-item mode pads the bottom by the card margin.
        cardItemMainWarp.setPadding(0, 0, 0, 0);

        // Exposure is reported on every call, so rebinding the same view reports again.
        StatisticsUtil.report(80000175, STAT_APPSVR_INTERFACE_EXPO, this.statFirst, this.statSecond);
    }

    /**
     * Uses card_item_blank as the holder resource.
     */
    public void setContentWithNoSub(final String mainTitle, final String picUrl, final String desc, final String clickUrl, String readOriginText, final String sourceTag, final int statFirst, final int statSecond) {
        setContentWithNoSub(mainTitle, picUrl, R.drawable.card_item_blank, desc, clickUrl, readOriginText, sourceTag, statFirst, statSecond);
    }

    /**
     * Sub-item mode: shows the standby title and hides the normal title, the description and the
     * bottom row. subWarpLayout is left visible and empty for the addSubItem calls that follow.
     * The standby title is never ellipsized by width.
     */
    public void setContentWithSub(final String mainTitle, final String picUrl, final int holderRes, final String desc, final String clickUrl, final String sourceTag, final int statFirst, final int statSecond) {
        subWarpLayout.setVisibility(View.VISIBLE);
        bottomWarpLayout.setVisibility(View.GONE);
        mainTitleView.setVisibility(View.GONE);
        mainTitleStandbyView.setVisibility(View.VISIBLE);
        mainInfoView.setVisibility(View.GONE);

        final ViewGroup.MarginLayoutParams mainPicContainerLayout = (ViewGroup.MarginLayoutParams) mainPicView.getLayoutParams();

        int leftMargin = mainPicContainerLayout.leftMargin;
        int rightMargin = mainPicContainerLayout.rightMargin;
        int horizontalMargin = AppContext.getDimensionPixelSize(R.dimen.message_list_card_item_horizontal_margin);
        final int width = AppContext.getScreenWidth() - leftMargin - rightMargin - horizontalMargin * 2;
        final int scalWidth = width / 2;

        mainPicView.getLayoutParams().height = scalWidth;
        mainPicView.setImage(picUrl, holderRes, false, true);

        mainTitleStandbyView.setText(StringUtil.trim(mainTitle));

        this.clickUrl = clickUrl;
        this.sourceTag = sourceTag;
        this.mainTitle = mainTitle;
        this.statFirst = statFirst;
        this.statSecond = statSecond;
        this.mDesc = desc;
        this.picUrl = picUrl;

        // The list is cleared here, so addSubItem must be called after this method, or the new
        // rows are removed.
        subWarpLayout.removeAllViews();

        cardItemMainWarp.setPadding(0, 0, 0, AppContext.getDimensionPixelSize(R.dimen.message_list_card_item_horizontal_margin));

        StatisticsUtil.report(80000175, STAT_APPSVR_INTERFACE_EXPO, this.statFirst, this.statSecond);
    }

    /**
     * Each sub item receives this card's statFirst from the last content setter, the long-click
     * listener set at the time of the call, and the URL listener passed here, which is null in the
     * shorter overload.
     */
    public void addSubItem(final Context context, final int index, final String mainInfoString, final String desc, final String picUrl, final String clickUrl, final int statSecond, UrlClickListener urlClickListener) {
        CardItemSubItemView cardItem = new CardItemSubItemView(context);

        cardItem.setIndex(index);
        cardItem.setContent(mainInfoString, desc, picUrl, clickUrl, statFirst, statSecond);
        cardItem.setOnLongClickListener(longClickListener);
        cardItem.setOnUrlClickListener(urlClickListener);

        subWarpLayout.addView(cardItem);
    }

    public void addSubItem(final Context context, final int index, final String mainInfoString, final String desc, final String picUrl, final String clickUrl, final int statSecond) {
        addSubItem(context, index, mainInfoString, desc, picUrl, clickUrl, statSecond, null);
    }

    /**
     * Applies the padding to each CardItemSubItemView child, but only when padding is non-null and
     * has a positive left or right side. Other children are skipped, and items added later are not
     * adjusted.
     */
    public void setSubWrapItemsLayout(Rect padding) {
        if (subWarpLayout != null) {
            if (padding != null && (padding.left > 0 || padding.right > 0)) {
                final int count = subWarpLayout.getChildCount();
                for (int i = 0; i < count; ++i) {
                    final View v = subWarpLayout.getChildAt(i);
                    if (null != v && v instanceof CardItemSubItemView) {
                        ((CardItemSubItemView) v).setInfoAndPicLayoutParam(padding);
                    }
                }
            }
        }
    }

    /**
     * onClick uses this when no UrlClickListener is set; the callback is built with this view.
     */
    private void exchangeSt() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().ExchangeSt(new ExchangeStCallback(this));
    }

    /**
     * Inflates with this view as the attached root, so the card layout's children become children
     * of this view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_list_pic_txt_item_view, this);
    }

    @Override
    public void bindView() {
        cardItemMainWarp = (RelativeLayout) findViewById(R.id.card_item_main_warp);
        subWarpLayout = (LinearLayout) findViewById(R.id.card_item_sub_warp);
        bottomWarpLayout = (RelativeLayout) findViewById(R.id.card_item_bottom_warp);

        mainTitleView = (ConfigurableTextView) findViewById(R.id.card_item_main_title);
        mainTitleIcon = (ImageView) findViewById(R.id.card_item_main_title_image);

        subTitleView = (TextView) findViewById(R.id.card_item_sub_title);
        subInfoView = (ConfigurableTextView) findViewById(R.id.card_item_sub_info);
        subTitleDivider = findViewById(R.id.card_item_sub_title_divider);

        mainPicView = (PhotoImageView) findViewById(R.id.card_item_main_pic);
        mainTitleStandbyView = (TextView) findViewById(R.id.card_item_main_title_standby);
        mainInfoView = (ConfigurableTextView) findViewById(R.id.card_item_main_info);

        readOriginView = (TextView) findViewById(R.id.card_item_bottom_read_origin);

        mainTitleContainer = findViewById(R.id.card_item_main_title_container);
        mainPicContainer = findViewById(R.id.card_item_main_pic_container);
    }

    @Override
    public void initView() {
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when AppContext.isFastClick(1500L) reports it as a fast click. Only
        // clicks on the card itself are handled.
        if (!AppContext.isFastClick(1500L)) {
            if (equals(v)) {
                if (urlClickListener == null) {
                    exchangeSt();
                } else {
                    urlClickListener.onUrlClick(mainTitle, clickUrl);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (equals(v)) {
            if (longClickListener != null) {
                // The position is always 0 for the card itself. Returning true consumes the long
                // press, and false passes it on when no listener is set.
                longClickListener.onItemLongClick(0, mainTitle, clickUrl, mDesc, picUrl);
                return true;
            }
        }

        return false;
    }

    /**
     * Re-ellipsizes each visible configurable text view with its new measured width, because the
     * width passed when the text was set may be out of date.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (supportEllipsize) {
            if (ViewUtil.isVisible(mainTitleView)) {
                mainTitleView.updateEllipsizeWidth(mainTitleView.getMeasuredWidth());
            }

            if (ViewUtil.isVisible(subInfoView)) {
                subInfoView.updateEllipsizeWidth(subInfoView.getMeasuredWidth());
            }

            if (ViewUtil.isVisible(mainInfoView)) {
                mainInfoView.updateEllipsizeWidth(mainInfoView.getMeasuredWidth());
            }
        }
    }

    public interface ItemLongClickListener {
        public void onItemLongClick(final int position, String mainTitle, String clickUrl, String desc, String picUrl);
    }

    public interface UrlClickListener {
        public void onUrlClick(String mainTitle, String clickUrl);
    }
}
