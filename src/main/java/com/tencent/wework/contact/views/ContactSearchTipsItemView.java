package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 搜索结果中的提示行, 按模式显示一条提示。
 */
public class ContactSearchTipsItemView extends TextView {
    /** The key is a mobile number: the network search by the number is running. */
    public static final int MODE_MOBILE_KEY = 257;
    /** No user found here; the network can be searched. */
    public static final int MODE_NETWORK_SEARCH = 258;
    /** The network search failed; a tap searches again. */
    public static final int MODE_SEARCH_FAILED = 259;

    public ContactSearchTipsItemView(Context context) {
        this(context, null);
    }

    public ContactSearchTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = AppContext.getDimensionPixelSize(R.dimen.contact_list_avata_left_right_margin);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(AppContext.getDimensionPixelSize(R.dimen.contact_list_item_height));
        setPadding(margin, 0, margin, 0);
        setTextColor(AppContext.getColor(R.color.common_text_color_with_white_background_light));
    }

    /** Any other mode shows no text. */
    public void setMode(int mode) {
        switch (mode) {
            case MODE_MOBILE_KEY:
                setText(R.string.contact_search_tips_mobile);
                break;
            case MODE_NETWORK_SEARCH:
                setText(R.string.contact_search_tips_network);
                break;
            case MODE_SEARCH_FAILED:
                setText(R.string.contact_search_tips_failed);
                break;
            default:
                setText("");
                break;
        }
    }
}
