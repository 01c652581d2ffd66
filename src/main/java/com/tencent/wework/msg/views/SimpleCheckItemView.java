/*
 * A horizontal, vertically centered row that inflates a layout holding a text label and a check
 * box, binds both with ButterKnife, and passes check state and label text straight through to
 * them. The check box is made non-clickable, so a tap on it does not toggle it by itself; the
 * state is changed by calling setChecked or toggle.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zwfw.YueZhengYi.R;

public class SimpleCheckItemView extends LinearLayout {

    @BindView(R.id.check_text)
    TextView mCheckTv;

    @BindView(R.id.check_box)
    CheckBox mCheckBox;


    public SimpleCheckItemView(Context context) {
        super(context);
        init(context);
    }

    public SimpleCheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors end here. The bind must follow the inflate because the two views only
     * exist once the layout is attached to this row.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.simple_check_item_layout, this);
        ButterKnife.bind(this);

        //使用的是父窗口的点击事件
        mCheckBox.setClickable(false);
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public void setText(CharSequence text) {
        mCheckTv.setText(text);
    }

    public void toggle() {
        mCheckBox.setChecked(!mCheckBox.isChecked());
    }
}
