/*
 * Explains why the device check at login failed, showing an optional account-name line and the
 * server's message or a default tip. It then offers to verify the identity by SMS code. The button
 * opens LoginBindPhoneAuthActivity as a safe verification with nothing signed in, so the code
 * entered there signs the account in. This screen finishes at once.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.views.LoginSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

/**
 * Tells the user the device failed the safe verification at login (result 153), with the
 * server's message and the account's name, and offers to verify the identity by an SMS code,
 * which signs the account in.
 */
public class LoginSafeVerifyInfoActivity extends LoginSuperActivity {

    /**
     * The type travels through the intent as its ordinal, not as the enum itself.
     */
    public enum SafeVerifyType {
        /** The device did not pass the check. */
        TYPE_FAIL
    }

    static final String EXTRA_TYPE = "extra_safe_verify_type";
    static final String EXTRA_ERR_MSG = "extra_safe_verify_err_msg";
    static final String EXTRA_ERR_NAME = "extra_safe_verify_err_name";

    /**
     * type is a SafeVerifyType ordinal. errMsg and errName may be null or empty; initView then
     * replaces the message with a default tip or hides the name line.
     */
    public static Intent makeIntent(Context context, int type, String errMsg, String errName) {
        Intent intent = new Intent(context, LoginSafeVerifyInfoActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ERR_MSG, errMsg);
        intent.putExtra(EXTRA_ERR_NAME, errName);
        return intent;
    }

    private int mType;
    private String mErrMsg;
    private String mErrName;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login_safe_verify_info, null);
    }

    @Override
    public void initData(Context context, android.util.AttributeSet attrs) {
        Intent intent = getIntent();
        // A missing type extra falls back to the TYPE_FAIL ordinal.
        mType = intent.getIntExtra(EXTRA_TYPE, SafeVerifyType.TYPE_FAIL.ordinal());
        mErrMsg = intent.getStringExtra(EXTRA_ERR_MSG);
        mErrName = intent.getStringExtra(EXTRA_ERR_NAME);
    }

    @Override
    public void initView() {
        TopBarView topBar = findViewById(R.id.safe_verify_top_bar);
        topBar.setButton(TopBarView.BUTTON_LEFT, 0, R.string.common_back);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, R.string.login_safe_verify_identity_verify);
        topBar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
        // Only TYPE_FAIL replaces the title; any other value keeps the layout's own text.
        if (mType == SafeVerifyType.TYPE_FAIL.ordinal()) {
            ((TextView) findViewById(R.id.safe_verify_title)).setText(R.string.login_safe_verify_fail_title);
        }
        TextView nameView = findViewById(R.id.safe_verify_name);
        // An empty name hides the whole line rather than showing the format string with a blank in
        // it.
        nameView.setText(TextUtils.isEmpty(mErrName) ? "" : getString(R.string.login_safe_verify_account, mErrName));
        nameView.setVisibility(TextUtils.isEmpty(mErrName) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.safe_verify_message)).setText(
                TextUtils.isEmpty(mErrMsg) ? getString(R.string.login_safe_verify_identity_verify_tips) : mErrMsg);
        Button verify = findViewById(R.id.safe_verify_button);
        verify.setText(R.string.login_safe_verify_by_sms);
        verify.setOnClickListener(v -> {
            LoginBindPhoneAuthActivity.LoginParams params = new LoginBindPhoneAuthActivity.LoginParams();
            // safeVerify true with loggedIn left false sends the code screen down its before-login
            // path, where a correct code for a number calls loginSafeVerifyLogin and opens the
            // main screen.
            params.safeVerify = true;
            startActivity(LoginBindPhoneAuthActivity.createIntent(this, params));
            // Because this screen finishes here, backing out of the code screen does not return to
            // this notice.
            finish();
        });
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
