/*
 * Fills the check box and label fields of a SimpleCheckItemView from the given source view by
 * their layout ids, and unbind later nulls both fields and drops the target reference.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zwfw.YueZhengYi.R;

import unnamed.BindingUtils;

public class SimpleCheckItemView_ViewBinding implements Unbinder {
    private SimpleCheckItemView target;

    @UiThread
    public SimpleCheckItemView_ViewBinding(SimpleCheckItemView target, View source) {
        this.target = target;

        target.mCheckBox = BindingUtils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
        target.mCheckTv = BindingUtils.findRequiredViewAsType(source, R.id.check_text, "field 'mCheckTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleCheckItemView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
        target.mCheckTv = null;
    }
}
