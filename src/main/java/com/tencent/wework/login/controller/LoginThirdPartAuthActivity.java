/*
 * Shows step 1 of the third-party encryption sign-in as a layout built in code: a top bar whose
 * buttons close the screen, the account passed in the intent, and a next button. createIntent
 * packs the account and the first-login flag as extras, and initLayout reads them back. The next
 * button always opens step 2 with type 1 and empty tips. Step 1 closes itself only when the
 * first-login flag is false, so on a first sign-in, going back from step 2 returns here.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * Step 1 of the third-party encryption sign-in: shows the account it is for; 下一步 opens step 2
 * (LoginThirdPartAuthStep2Activity). On a first sign-in step 1 stays open under step 2.
 */
public class LoginThirdPartAuthActivity extends SuperActivity {
    private static final String EXTRA_ACCOUNT = "extra_account";
    private static final String EXTRA_FIRST_LOGIN = "extra_first_login";

    public static Intent createIntent(Context context, String account, boolean firstLogin) {
        return new Intent(context, LoginThirdPartAuthActivity.class)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_FIRST_LOGIN, firstLogin);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopBarView topBar = new TopBarView(this);
        topBar.setDefaultStyle("第三方加密认证");
        // Any top-bar button closes the screen, whatever its index.
        topBar.setOnButtonClickedListener((view, index) -> finish());
        root.addView(topBar);
        TextView account = new TextView(this);
        account.setText("帐号：" + getIntent().getStringExtra(EXTRA_ACCOUNT));
        account.setPadding(32, 24, 32, 24);
        root.addView(account);
        Button next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(v -> {
            startActivity(LoginThirdPartAuthStep2Activity.createIntent(this, 1, ""));
            // The flag defaults to false, so an intent built without createIntent closes step 1
            // right after opening step 2.
            if (!getIntent().getBooleanExtra(EXTRA_FIRST_LOGIN, false)) {
                finish();
            }
        });
        root.addView(next);
        return root;
    }
}
