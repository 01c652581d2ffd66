/*
 * Builds the real-name check screen in code: the name from the start extra, fields for the ID card
 * and the mobile, and a check button. The button sends the three values to
 * DepartmentService.CheckUserRealName and shows the returned code in a toast. mPhone is a field so
 * that setPhone can fill the mobile after initLayout has built it.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.logic.DepartmentService;

import unnamed.ToastUtil;

/**
 * The real-name check: the user's name (given), ID card number and mobile are checked by the
 * core; the answer is shown.
 */
public class UserRealNameCardIdCheckActivity extends SuperActivity {
    private static final String EXTRA_NAME = "extra_name";

    private EditText mPhone;

    /** Who is checked. */
    public static class Param {
        public String name;
    }

    public static void start(Context context, Param param) {
        // Only the name is carried, as a string extra; param must not be null.
        context.startActivity(new Intent(context, UserRealNameCardIdCheckActivity.class).putExtra(EXTRA_NAME, param.name));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("实名认证");
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        TextView nameView = new TextView(this);
        nameView.setText("姓名：" + name);
        root.addView(nameView);
        EditText idCard = new EditText(this);
        idCard.setHint("身份证号");
        root.addView(idCard);
        mPhone = new EditText(this);
        mPhone.setHint("手机号");
        root.addView(mPhone);
        Button check = new Button(this);
        check.setText("核验");
        // The field texts are read at the tap, not when the screen is built, so later edits and
        // setPhone count. Code 0 shows a pass; any other code shows a failure with that code, e.g.
        // 5 gives "核验失败 5".
        check.setOnClickListener(v -> DepartmentService.getDepartmentService().CheckUserRealName(
                idCard.getText().toString(), name, mPhone.getText().toString(), "",
                code -> ToastUtil.show(code == 0 ? "核验通过" : "核验失败 " + code, 0)));
        root.addView(check);
        return root;
    }

    /** Fills in the mobile. */
    public void setPhone(String phone) {
        // Only valid after initLayout, since mPhone is null before that.
        mPhone.setText(phone);
    }
}
