package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.svg.util.SvgLoader;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.ScaleHelper;

/**
 * Bottom tab with a title, a top icon and an unread badge. Sizes follow the ScaleHelper level, or
 * the system font scale when the level is 0.
 */
public class MainBottomTabView extends CommonTabView {

    private String mTitle = null;
    private int unreadNumber = 0;

    private ConfigurableTextView titleView = null;
    private RedPoint redPoint = null;
    /**
     * Captured at construction; updateTextSize compares against it to skip redundant resizing.
     */
    private int textScaleLevel = ScaleHelper.getInstance().getScaleLevel();

    private int redPointTextSize;
    private int imageResId = -1;

    public MainBottomTabView(Context context) {
        super(context);
        // Order matters: redPointTextSize must be set and the views inflated and bound before
        // initView pushes the title and unread count into them.
        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.main_tab_layout, this);
        return null;
    }

    public void bindView() {
        titleView = (ConfigurableTextView) findViewById(com.tencent.qmui.R.id.main_content);
        redPoint = (RedPoint) findViewById(R.id.red_point);

    }

    @Override
    public void setImage(int resourceId) {
        // Repeating the same resource id skips the reload; -1 is the initial value, so the first
        // real id always loads.
        if (resourceId == imageResId) {
            return;
        }
        imageResId = resourceId;
        Drawable drawable = getResources().getDrawable(resourceId);
        int[] iconSize = getIconSize();
        drawable.setBounds(0, 0, iconSize[0], iconSize[1]);
        titleView.setCompoundDrawables(null, drawable, null, null);
    }

    public void resizeTitleIcon() {
        Drawable[] compoundDrawables = titleView.getCompoundDrawables();
        if (compoundDrawables != null) {
            // Index 1 is the top drawable, the slot setImage fills.
            Drawable drawable = compoundDrawables[1];
            int[] iconSize = getIconSize();
            drawable.setBounds(0, 0, iconSize[0], iconSize[1]);
            titleView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public void updateTextSize() {
        int currentScale = ScaleHelper.getInstance().getScaleLevel();

        if (titleView != null) {
            // At level 0 the size is always re-applied because the system font scale can change on
            // its own; other levels resize only when the level changes.
            if (currentScale != 0) {
                if (currentScale != textScaleLevel) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
                    textScaleLevel = currentScale;
                }
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
                textScaleLevel = currentScale;
            }
        }
    }

    private int getTextSize() {

        int currentScale = ScaleHelper.getInstance().getScaleLevel();

        int textSize = AppContext.getDimensionPixelSize(R.dimen.main_bottom_text_size);
        if (currentScale != 0) {
            switch (currentScale) {
                case 3:
                    // Compound assignment truncates to int: 20px gives 22, and 15px gives 16
                    // because 16.5 is cut down.
                    textSize *= 1.1F;
                    break;

                case 4:
                    textSize *= 1.2F;
                    break;

                case 5:
                    textSize *= 1.3F;
                    break;

                default:
                    break;
            }

        } else {
            // At level 0, any system font scale above 1.0 gets the same fixed 1.2x.
            if (ScaleHelper.getFontScale() > 1.0f) {
                textSize *= 1.2F;
            }
        }
        return textSize;

    }

    public static int[] getIconSize() {

        int[] iconSize = new int[]{
                AppContext.getDimensionPixelSize(R.dimen.svg_icon_width),
                AppContext.getDimensionPixelSize(R.dimen.svg_icon_height)
        };

        int currentScale = ScaleHelper.getInstance().getScaleLevel();

        int width = 0;
        int height = 0;

        if (currentScale != 0) {
            switch (currentScale) {
                case 3:
                    width = AppContext.getDimensionPixelSize(R.dimen.svg_icon_big_width);
                    height = AppContext.getDimensionPixelSize(R.dimen.svg_icon_big_height);
                    break;

                case 4:
                    width = AppContext.getDimensionPixelSize(R.dimen.svg_icon_more_big_width);
                    height = AppContext.getDimensionPixelSize(R.dimen.svg_icon_more_big_height);
                    break;

                case 5:
                    // Level 5 uses the max height dimension for both sides, so the icon is square.
                    width = AppContext.getDimensionPixelSize(R.dimen.svg_icon_max_height);
                    height = AppContext.getDimensionPixelSize(R.dimen.svg_icon_max_height);
                    break;
                default:
                    break;
            }
        } else {
            if (ScaleHelper.getFontScale() > 1.0f) {
                width = AppContext.getDimensionPixelSize(R.dimen.svg_icon_more_big_width);
                height = AppContext.getDimensionPixelSize(R.dimen.svg_icon_more_big_height);
            }
        }

        // Other levels, and level 0 at normal font scale, leave width and height at 0, so the base
        // icon size is kept.
        if (height > 0 && width > 0) {
            iconSize[0] = width;
            iconSize[1] = height;
        }

        return iconSize;
    }

    public void setSvgIcon(String id, int size, String color, int borderColor) {
        // Does nothing until the views are bound, or when the id or color is empty.
        if (titleView == null || TextUtils.isEmpty(id) || TextUtils.isEmpty(color)) {
            return;
        }

        SvgLoader.loadSvgIcon(id, size, color, borderColor, titleView);
    }

    @Override
    public void setTitle(String title) {
        Logger2.d("MainBottomTabView", "setTitle", title);
        // A repeated title also skips the text size refresh; initView's call with a still-null
        // title returns here.
        if (TextUtils.equals(title, mTitle)) {
            return;
        }
        mTitle = title;
        if (titleView != null) {
            updateTextSize();
            titleView.setText(mTitle);
        }
    }

    public void initData(Context context, AttributeSet attrs) {
        redPointTextSize = getRedPointTextSize();
    }

    public void initView() {
        setTitle(mTitle);
        if (redPoint != null) {
            // Counts above 99 are capped by the badge.
            redPoint.setmUnreadMaxCount(99);
        }
        setUnreadNumber(unreadNumber);

    }

    @Override
    public void setActive(boolean active) {
        Logger2.d("MainBottomTabView", "active", active);
        if (titleView != null) {
            titleView.setSelected(active);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = r - l;
        int many = AppContext.dip2px(7.0F);
        // The badge's left edge sits 7dp right of the tab centre, e.g. 180px plus 7dp on a
        // 360px-wide tab.
        int redPointLeft = width / 2 + many;
        int titleViewHeight = titleView.getMeasuredHeight();
        // Centres the title vertically, e.g. tab 56 and title 40 give 8; a title taller than the
        // tab clamps to 0 and overflows at the bottom.
        int titleMargin = (b - t - titleViewHeight) / 2;
        if (titleMargin < 0) {
            titleMargin = 0;
        }
        titleView.layout(0, t + titleMargin, width, t + titleMargin + titleViewHeight);

        // Only the badge's horizontal position changes; its top comes from super.onLayout.
        redPoint.layout(redPointLeft, redPoint.getTop(), redPointLeft + redPoint.getMeasuredWidth(), redPoint.getTop() + redPoint.getMeasuredHeight());
        Logger2.v("MainBottomTabView", "onLayout", redPointLeft, redPoint.getTop(), redPoint.getMeasuredWidth(), redPoint.getMeasuredHeight());
    }

    @Override
    public void setUnreadNumber(int n) {
        Logger2.d("MainBottomTabView", "setUnreadNumber", getTabIndex(), n);
        unreadNumber = n;
        if (redPoint != null) {
            // The fixed pixel size is re-applied on every update.
            redPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, redPointTextSize);
            redPoint.setUnreadNumber(unreadNumber);
        }
    }

    /**
     * Read once in initData, so later font scale changes never resize the badge text.
     */
    private int getRedPointTextSize() {
        final Configuration configuration = new Configuration();
        //字体不随系统字体改变
        configuration.fontScale = 1.0f;
        return getContext().createConfigurationContext(configuration).getResources().getDimensionPixelSize(R.dimen.bottom_tab_red_point_text_size);
    }

    @Override
    public int getUnreadNumber() {
        return unreadNumber;
    }
}
