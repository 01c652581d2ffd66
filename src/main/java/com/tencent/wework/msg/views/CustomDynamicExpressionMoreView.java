/*
 * A panel with a text and an OK button that passes taps on the button to an optional
 * OperationCallback. The constructor takes an AttributeSet so the view can be declared in XML. It
 * inflates the layout, binds the two children and then attaches the click listener.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

public class CustomDynamicExpressionMoreView extends RelativeLayout implements View.OnClickListener{

    private OperationCallback operationCallback;
    private TextView mTextView;
    private Button okButton;

    private static final String TAG = CustomDynamicExpressionMoreView.class.getSimpleName();

    public CustomDynamicExpressionMoreView(Context context, AttributeSet attrs) {
        super(context, attrs); // 带属性的View，允许在xml中使用
        // LayoutInflater提供inflate方法将xml解析成view
        LayoutInflater from = LayoutInflater.from(context);
        // The layout is inflated before bindView so that findViewById can find the text view and
        // the button.
        initLayout(from);
        initData(context, attrs);
        bindView();//findViewByID
        initView();//view设置监听器、属性
    }

    public void setText(final String content) {
        this.mTextView.setText(content);
    }

    /**
     * The callback is read at click time, so it can be set or cleared at any point; null makes
     * taps do nothing.
     */
    public void setOperationCallback(OperationCallback callback) {
        this.operationCallback = callback;
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_more_view_layout, this);
    }

    public void bindView() {
        this.mTextView = ((TextView) findViewById(R.id.custom_dynamic_expression_more_text_view));

        this.okButton = ((Button) findViewById(R.id.custom_dynamic_expression_more_view_ok_button));
    }

    public void initView() {
        // This view is its own click listener, which is why onClick checks the view id.
        this.okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled, and a tap while no callback is set is ignored.
        if (v.getId() == R.id.custom_dynamic_expression_more_view_ok_button) {
            if (this.operationCallback != null) {
                this.operationCallback.onOperationClick();
            }
        }
    }

    public interface OperationCallback {
        void onOperationClick();
    }

}
