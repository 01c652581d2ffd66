/*
 * Shows step 2 of the third-party encryption sign-in: a top bar that closes the screen, a line
 * with the provider type and tips from the intent, a code field and a confirm button. createIntent
 * packs type and tips as extras, and initLayout reads them back, with type defaulting to 0.
 * Confirming with a non-empty code sets the process-wide FeatureFlags.IS_OPEN_THIRD_ENCRYPT and
 * turns the local message encryption switch on. It then reports RESULT_OK to the opener and
 * closes.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.logic.MessageEncryptUtil;

import unnamed.FeatureFlags;
import unnamed.ToastUtil;

/**
 * Step 2 of the third-party encryption sign-in: the user enters the code of the encryption
 * provider (type); a code turns the local encryption on.
 */
public class LoginThirdPartAuthStep2Activity extends SuperActivity {
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_TIPS = "extra_tips";

    public static Intent createIntent(Context context, int type, String tips) {
        return new Intent(context, LoginThirdPartAuthStep2Activity.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_TIPS, tips);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("第三方加密认证");
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        TextView tips = new TextView(this);
        // A missing type extra shows as 0, since getIntExtra falls back to its default.
        tips.setText("类型 " + getIntent().getIntExtra(EXTRA_TYPE, 0) + "  " + getIntent().getStringExtra(EXTRA_TIPS));
        root.addView(tips);
        EditText code = new EditText(this);
        code.setHint("认证码");
        root.addView(code);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and zero-length text alike, so an untouched field
            // shows the toast and keeps the screen open.
            if (TextUtils.isEmpty(code.getText())) {
                ToastUtil.show("请输入认证码", 0);
                return;
            }
            FeatureFlags.IS_OPEN_THIRD_ENCRYPT = true;
            MessageEncryptUtil.setEncryptLocalSwitch(true);
            // The result is set before finish so the opener receives RESULT_OK; closing through
            // the top bar leaves Android's default cancelled result.
            setResult(RESULT_OK);
            finish();
        });
        root.addView(done);
        return root;
    }
}
