package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.PhotoImageView;
import com.zwfw.YueZhengYi.R;

import java.util.List;

import unnamed.AppContext;

/**
 * 通讯录选择列表的一行: 可选的字母标题, 勾选框, 头像, 标题行(图标, 标题, 标签, 附加文字), 详情行,
 * 右侧文字与图标, 以及行下的分割线。
 */
public class CommonListItemView extends LinearLayout {
    /** Divider types: an inset line under the text, no line (rows of one group), a full line. */
    public static final int DIVIDER_NORMAL = 0;
    public static final int DIVIDER_NONE = 4;
    public static final int DIVIDER_FULL = 8;

    private final TextView mHeaderView;
    private final View mSectionDivider;
    private final LinearLayout mContentView;
    private final CommonListCheckBox mCheckBox;
    private final FrameLayout mPhotoLayout;
    private final PhotoImageView mPhotoView;
    private final TextView mHeadPhotoTextView;
    private final ImageView mVideoIconView;
    private final ImageView mTitleIconView;
    private final TextView mTitleView;
    private final TextView mTitleTagView;
    private final TextView mTitleExtraView;
    private final TextView mDetailView;
    private final TextView mRightTextView;
    private final ImageView mMainActionView;
    private final ImageView mSuffixIconView;
    private final ImageView mDetailArrowView;
    private final View mBottomDivider;
    private final View mFooterDivider;
    private int mCheckBoxRes = R.drawable.common_contact_check_box_background;
    private int mDividerType = DIVIDER_NORMAL;
    private boolean mShortDivider = false;
    private boolean mSelectMode = false;
    private boolean mDividerNoMargin = false;

    public CommonListItemView(Context context) {
        this(context, null, 0);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * layoutStyle: the adapter's row style, given to setItemBackgroundCheckTransparent.
     */
    public CommonListItemView(Context context, AttributeSet attrs, int layoutStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int margin = AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin);
        int photoSize = AppContext.getDimensionPixelSize(R.dimen.contact_list_avatar_size);

        mHeaderView = new TextView(context);
        mHeaderView.setPadding(margin, 0, margin, 0);
        mHeaderView.setGravity(Gravity.CENTER_VERTICAL);
        mHeaderView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        mHeaderView.setBackgroundColor(AppContext.getColor(R.color.common_background_color));
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(R.dimen.contact_list_section_header_height)));
        mSectionDivider = newDivider(context);
        mSectionDivider.setVisibility(GONE);
        addView(mSectionDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(HORIZONTAL);
        mContentView.setGravity(Gravity.CENTER_VERTICAL);
        mContentView.setMinimumHeight(AppContext.getDimensionPixelSize(R.dimen.contact_list_item_height));
        mContentView.setPadding(margin, 0, AppContext.getDimensionPixelSize(com.tencent.qmui.R.dimen.list_item_paddingRight), 0);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCheckBox = new CommonListCheckBox(context);
        mCheckBox.setId(R.id.select_cb);
        mCheckBox.setButtonDrawable(mCheckBoxRes);
        mCheckBox.setFocusable(false);
        // Taps on the row select it; the box takes taps only when given a click listener.
        mCheckBox.setClickable(false);
        mCheckBox.setVisibility(GONE);
        LayoutParams checkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkParams.rightMargin = margin;
        mContentView.addView(mCheckBox, checkParams);

        mPhotoLayout = new FrameLayout(context);
        mPhotoView = new PhotoImageView(context);
        mPhotoLayout.addView(mPhotoView, new FrameLayout.LayoutParams(photoSize, photoSize));
        mHeadPhotoTextView = new TextView(context);
        mHeadPhotoTextView.setGravity(Gravity.CENTER);
        mHeadPhotoTextView.setTextColor(0xFFFFFFFF);
        mHeadPhotoTextView.setVisibility(GONE);
        mPhotoLayout.addView(mHeadPhotoTextView, new FrameLayout.LayoutParams(photoSize, photoSize));
        mVideoIconView = new ImageView(context);
        mVideoIconView.setImageResource(R.drawable.message_quote_video_play);
        mVideoIconView.setVisibility(GONE);
        mPhotoLayout.addView(mVideoIconView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams photoParams = new LayoutParams(photoSize, photoSize);
        photoParams.rightMargin = margin;
        mContentView.addView(mPhotoLayout, photoParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        LinearLayout titleLine = new LinearLayout(context);
        titleLine.setOrientation(HORIZONTAL);
        titleLine.setGravity(Gravity.CENTER_VERTICAL);
        mTitleIconView = new ImageView(context);
        mTitleIconView.setVisibility(GONE);
        titleLine.addView(mTitleIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background));
        titleLine.addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.leftMargin = AppContext.dpToPx(4);
        mTitleTagView = new TextView(context);
        mTitleTagView.setTextColor(AppContext.getColor(R.color.link_color));
        mTitleTagView.setVisibility(GONE);
        titleLine.addView(mTitleTagView, tagParams);
        mTitleExtraView = new TextView(context);
        mTitleExtraView.setVisibility(GONE);
        titleLine.addView(mTitleExtraView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The line wraps its texts, so the tag follows the title; a long title shrinks, ellipsized.
        textLayout.addView(titleLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDetailView = new TextView(context);
        mDetailView.setSingleLine(true);
        mDetailView.setEllipsize(TextUtils.TruncateAt.END);
        mDetailView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        mDetailView.setVisibility(GONE);
        textLayout.addView(mDetailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView.addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightTextView = new TextView(context);
        mRightTextView.setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
        mRightTextView.setVisibility(GONE);
        mContentView.addView(mRightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMainActionView = new ImageView(context);
        mMainActionView.setVisibility(GONE);
        mContentView.addView(mMainActionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSuffixIconView = new ImageView(context);
        mSuffixIconView.setVisibility(GONE);
        mContentView.addView(mSuffixIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDetailArrowView = new ImageView(context);
        mDetailArrowView.setImageResource(R.drawable.setting_next_normal);
        mDetailArrowView.setVisibility(GONE);
        mContentView.addView(mDetailArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBottomDivider = newDivider(context);
        addView(mBottomDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mFooterDivider = new View(context);
        mFooterDivider.setBackgroundColor(AppContext.getColor(R.color.common_background_color));
        mFooterDivider.setVisibility(GONE);
        addView(mFooterDivider, new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(R.dimen.list_item_footer_divider_height)));
        setItemBackgroundCheckTransparent(null, layoutStyle);
        updateBottomDivider();
    }

    private static View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(AppContext.getColor(R.color.common_divider_color));
        return divider;
    }

    // ---- the section header (the A-Z letter above the first row of a section)

    public void setHeaderText(String text) {
        mHeaderView.setText(text);
        mHeaderView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public boolean isHeaderEnabled() {
        return mHeaderView.getVisibility() == VISIBLE;
    }

    public void setSectionDividerVisible(boolean visible) {
        mSectionDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    // ---- the title and detail lines

    /**
     * The title with its icon (a drawable resource, 0 none), its tag and its extra text (empty:
     * hidden). The title starts a row's binding: the action icon of the row's previous item goes
     * (setMainActionIcon gives the new item's).
     */
    public void setMainInfo(CharSequence title, int iconRes, CharSequence tag, CharSequence extra) {
        clearMainActionIcon();
        mTitleView.setText(title);
        if (iconRes != 0) {
            mTitleIconView.setImageResource(iconRes);
            mTitleIconView.setVisibility(VISIBLE);
        } else {
            mTitleIconView.setVisibility(GONE);
        }
        setOptionalText(mTitleTagView, tag);
        setOptionalText(mTitleExtraView, extra);
    }

    /**
     * The title followed by the cross-deploy tag, without icon or extra text. As setMainInfo, it
     * clears the action icon.
     */
    public void setTitleWithCrossDeployTag(CharSequence title) {
        clearMainActionIcon();
        mTitleView.setText(title);
        mTitleIconView.setVisibility(GONE);
        setOptionalText(mTitleTagView, AppContext.getString(R.string.contact_cross_deploy_tag));
        mTitleExtraView.setVisibility(GONE);
    }

    private static void setOptionalText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDetailInfo(CharSequence detail) {
        setOptionalText(mDetailView, detail);
    }

    public CharSequence getDetailInfo() {
        return mDetailView.getText();
    }

    public void hideDetailInfo() {
        mDetailView.setVisibility(GONE);
    }

    public void setRightText(CharSequence text) {
        setOptionalText(mRightTextView, text);
    }

    public void setContentRightPadding(int padding) {
        mContentView.setPadding(mContentView.getPaddingLeft(), mContentView.getPaddingTop(), padding, mContentView.getPaddingBottom());
    }

    /** The icon after the texts (a departed user's mark); 0 hides it. */
    public void setSuffixIcon(int iconRes) {
        if (iconRes != 0) {
            mSuffixIconView.setImageResource(iconRes);
            mSuffixIconView.setVisibility(VISIBLE);
        } else {
            mSuffixIconView.setVisibility(GONE);
        }
    }

    /** The action icon at the right end; a tap on it goes to the listener. */
    public void setMainActionIcon(View.OnClickListener listener, Drawable icon) {
        mMainActionView.setImageDrawable(icon);
        mMainActionView.setOnClickListener(listener);
        mMainActionView.setClickable(listener != null);
        mMainActionView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    private void clearMainActionIcon() {
        mMainActionView.setImageDrawable(null);
        mMainActionView.setOnClickListener(null);
        mMainActionView.setClickable(false);
        mMainActionView.setVisibility(GONE);
    }

    /** A row that cannot be picked is drawn faded. */
    public void setMask(boolean masked) {
        mContentView.setAlpha(masked ? 0.5f : 1.0f);
    }

    /**
     * The row's background: the given drawable; for null, white in style 0 and none
     * (transparent, the list's watermark shows through) in style 1.
     */
    public void setItemBackgroundCheckTransparent(Drawable background, int layoutStyle) {
        if (background != null) {
            mContentView.setBackground(background);
        } else if (layoutStyle == 0) {
            mContentView.setBackgroundColor(AppContext.getColor(R.color.white));
        } else {
            mContentView.setBackground(null);
        }
    }

    // ---- the photo

    /** True once the photo has its size, so a picture set now is drawn at once. */
    public boolean isPhotoReady() {
        return mPhotoView.getWidth() > 0 && mPhotoView.getHeight() > 0;
    }

    public void setPhotoList(List<String> urls, int defaultRes, boolean group, int maxCount) {
        setPhotoList(urls, defaultRes, group, maxCount, false);
    }

    /**
     * Shows the first picture of the list (a group shows its first member's), or the default
     * picture. A group's photo has rounded corners, a user's is a circle. refresh: the picture is
     * read again even when the view shows the same url.
     */
    public void setPhotoList(List<String> urls, int defaultRes, boolean group, int maxCount, boolean refresh) {
        String url = urls == null || urls.isEmpty() || maxCount == 0 ? null : urls.get(0);
        if (!refresh && url != null && url.equals(mPhotoView.getTag())) {
            return;
        }
        mPhotoView.setTag(url);
        if (group) {
            mPhotoView.setRoundedCornerMode(true, AppContext.dpToPx(4));
        } else {
            mPhotoView.setRoundedCornerMode(true, Integer.MAX_VALUE / 2);
        }
        mPhotoView.setContact(url, defaultRes);
        mPhotoLayout.setVisibility(VISIBLE);
    }

    /** A picture kept by the server under a file id, with its keys; type 0 a thumbnail, 1 the file. */
    public void setCollectionCDNImageOrVideo(int defaultRes, String fileId, long encryptSize, byte[] aesKey, int type,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId) {
        mPhotoView.setTag(null);
        mPhotoView.setRoundedCornerMode(true, AppContext.dpToPx(4));
        mPhotoView.setImageByFileId(defaultRes, fileId, encryptSize, aesKey, type, encryptKey, randomKey, sessionId, null, false);
    }

    /** A picture at a url (or the default picture when there is none). */
    public void setCollectionNormalImageOrVideo(String url, int defaultRes) {
        mPhotoView.setTag(null);
        mPhotoView.setRoundedCornerMode(true, AppContext.dpToPx(4));
        mPhotoView.setImage(url, defaultRes);
    }

    /** Text drawn over the photo (a phone contact's name); empty hides it. */
    public void setHeadPhotoText(String text) {
        setOptionalText(mHeadPhotoTextView, text);
    }

    public void setVideoIconVisible(boolean visible) {
        mVideoIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    // ---- the check box

    public CheckBox getCheckBoxView() {
        return mCheckBox;
    }

    public void setItemCheckedRes(int resId) {
        mCheckBoxRes = resId;
        mCheckBox.setButtonDrawable(resId);
    }

    /**
     * hidden: no check box; detailVisible: the arrow telling that a tap opens the row (a
     * department's members), unless the row's action icon already shows one.
     */
    public void setCheckBoxState(boolean hidden, boolean detailVisible) {
        mCheckBox.setVisibility(hidden ? GONE : VISIBLE);
        mDetailArrowView.setVisibility(detailVisible && mMainActionView.getVisibility() != VISIBLE ? VISIBLE : GONE);
        updateBottomDivider();
    }

    public void setCheckBoxVisible(boolean visible) {
        mCheckBox.setVisibility(visible ? VISIBLE : GONE);
        updateBottomDivider();
    }

    /** Unchecked, enabled, with the row's own check drawable. */
    public void resetCheckBox() {
        mCheckBox.setChecked(false);
        mCheckBox.setEnabled(true);
        mCheckBox.setButtonDrawable(mCheckBoxRes);
    }

    public void setItemCheckEnable(boolean enabled) {
        mCheckBox.setEnabled(enabled);
    }

    public void setItemChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    /**
     * checkState 1 checked, 0 unchecked, -1 partly checked (a department some of whose members
     * are picked, shown by its own drawable); resId is the drawable to show.
     */
    public void setItemCheckedAndRes(int checkState, int resId) {
        mCheckBox.setButtonDrawable(resId);
        mCheckBox.setChecked(checkState != 0);
    }

    // ---- dividers

    /** DIVIDER_NORMAL: a line under the texts; DIVIDER_NONE: none; DIVIDER_FULL: the full width. */
    public void setDividerType(int dividerType) {
        mDividerType = dividerType;
        updateBottomDivider();
    }

    /**
     * shortStyle: the line starts after the photo (rows of one contact); selectMode: after the
     * check box too.
     */
    public void setBodyDividerShortStyleEnabled(boolean shortStyle, boolean selectMode) {
        mShortDivider = shortStyle;
        mSelectMode = selectMode;
        updateBottomDivider();
    }

    public void setBottomDividerVisible(boolean visible) {
        mBottomDivider.setVisibility(visible && mDividerType != DIVIDER_NONE ? VISIBLE : GONE);
    }

    public void setBottomDividerNoMargin(boolean noMargin) {
        mDividerNoMargin = noMargin;
        updateBottomDivider();
    }

    /** The thick line closing a section of search results. */
    public void setFooterDividerVisible(boolean visible) {
        mFooterDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    private void updateBottomDivider() {
        int left = 0;
        if (!mDividerNoMargin && mDividerType != DIVIDER_FULL) {
            left = mContentView.getPaddingLeft();
            if (mShortDivider) {
                left += mPhotoLayout.getLayoutParams().width + ((LayoutParams) mPhotoLayout.getLayoutParams()).rightMargin;
                if (mSelectMode && mCheckBox.getVisibility() == VISIBLE) {
                    if (mCheckBox.getMeasuredWidth() == 0) {
                        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mCheckBox.measure(unspecified, unspecified);
                    }
                    left += mCheckBox.getMeasuredWidth() + ((LayoutParams) mCheckBox.getLayoutParams()).rightMargin;
                }
            }
        }
        LayoutParams params = (LayoutParams) mBottomDivider.getLayoutParams();
        params.leftMargin = left;
        mBottomDivider.setLayoutParams(params);
        if (mDividerType == DIVIDER_NONE) {
            mBottomDivider.setVisibility(GONE);
        }
    }
}
