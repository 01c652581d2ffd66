/*
 * Tips bar for the header of the main conversation list: optional left and right icons around a
 * line of text. Each setter hides its part when given null and otherwise shows and fills it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;

/**
 * 首页消息列表页面 Header顶部item的提示条
 */
public class ConversationHeaderItemTipsView extends RelativeLayout {
    private ImageView leftIcon = null; ///左边的icon
    private ImageView rightIcon = null; ///右边的icon
    private TextView mTextView = null;
    private Context mContext = null;

    public ConversationHeaderItemTipsView(Context context) {
        this(context, null);
    }

    public ConversationHeaderItemTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public ConversationHeaderItemTipsView(Context context, AttributeSet attributeSet, int defStyleInt) {
        super(context, attributeSet, defStyleInt);
        mContext = context;
        initView();
    }

    public void initView() {
        // Attaches the layout to this view; calling initView again would add a second copy of the
        // children.
        inflate(mContext,R.layout.conversation_header_item_tips_view_layout,this);
        // AbsListView layout params with full width and a fixed height from
        // login_pc_tips_item_height, so the bar can sit in a ListView.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppContext.getDimensionPixelSize(R.dimen.login_pc_tips_item_height)));
        leftIcon = (ImageView)findViewById(R.id.left_img);
        rightIcon = (ImageView)findViewById(R.id.right_img);
        // The text view's id comes from com.tencent.R, not the app's R class.
        mTextView = (TextView)findViewById(com.tencent.R.id.text);
    }

    public void setLeftIcon(Drawable drawable){
        if(drawable == null){
            leftIcon.setVisibility(GONE);
        }else{
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setImageDrawable(drawable);
        }
    }

    public void setRightIco(Drawable drawable){
        if(drawable == null){
            rightIcon.setVisibility(GONE);
        }else{
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(drawable);
        }
    }

    public void setTipMsg(String tipMsg){
        if(tipMsg == null){
            mTextView.setVisibility(GONE);
        }else{
            // An empty string still shows the text view; only null hides it.
            mTextView.setText(tipMsg);
            mTextView.setVisibility(VISIBLE);
        }

    }
}
