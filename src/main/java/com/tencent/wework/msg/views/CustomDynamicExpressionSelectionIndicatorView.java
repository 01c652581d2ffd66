/*
 * A bar that shows a selection status text next to an operation button and passes button taps to a
 * SelectionCallback. setText fills both texts and shows the button only when the selected flag is
 * true. The button gets its click listener only once a non-null callback is set.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

import unnamed.ViewUtil;

public class CustomDynamicExpressionSelectionIndicatorView extends RelativeLayout implements View.OnClickListener {

    private SelectionCallback callback;
    private TextView mTextView;
    private TextView operationButton;
    private static final String TAG = CustomDynamicExpressionSelectionIndicatorView.class.getSimpleName();

    public CustomDynamicExpressionSelectionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        // initData does nothing here, so the order that matters is inflate first, then bind.
        initLayout(LayoutInflater.from(context));
        bindView();//findViewByID
        initView();//view设置监听器、属性
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
        if (this.callback != null) {
            // With no callback ever set, the button has no listener and taps on it do nothing.
            // Setting null later leaves the listener in place, but onClick checks for null again.
            this.operationButton.setOnClickListener(this);
        }
    }

    /**
     *
     * @param preSelectStr 显示的文字
     * @param operationStr 操作的文字
     * @param selected 是否显示操作按钮
     */
    public void setText(final String preSelectStr, final String operationStr, boolean selected) {
        this.mTextView.setText(preSelectStr);
        this.operationButton.setText(operationStr);
        // 隐藏或者显示对应TextView
        ViewUtil.setVisible(this.operationButton, selected);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_selection_indicator_view_layout, this);
    }

    public void bindView() {
        this.mTextView = ((TextView) findViewById(R.id.custom_dynamic_expression_indicator_text_view));
        this.operationButton = ((TextView)findViewById(R.id.custom_dynamic_expression_indicator_operation_button));
    }

    @Override
    public void onClick(View v) {
        // Only the operation button is handled, and only while a callback is set.
        if (v.getId() == R.id.custom_dynamic_expression_indicator_operation_button) {
            if (this.callback != null) {
                this.callback.onOperationClick();
            }
        }
    }

    public interface SelectionCallback {
        void onOperationClick();
    }

}
