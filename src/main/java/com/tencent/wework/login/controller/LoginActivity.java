package com.tencent.wework.login.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.LoginSuperActivity;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.LoginService;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import unnamed.ActivityNavigator;
import unnamed.ConfigManager;
import unnamed.Logger2;

/**
 * The login entry: an account and its password, signed in by the core's LoginService. The result
 * goes through LoginSuperActivity's steps (a failed device check, a first password, a phone to
 * bind); a complete sign-in opens the main screen.
 */
public class LoginActivity extends LoginSuperActivity {
    private static final String TAG = "LoginActivity";

    /** Login steps the core reports with a successful result. */
    public static final int LOGIN_STEP_DONE = LoginService.LOGIN_STEP_DONE;
    /** The account has to set its own password before it is used. */
    public static final int LOGIN_STEP_INIT_PASSWORD = 2;
    /** The account has to bind a mobile number (175: and complete its user info). */
    public static final int LOGIN_STEP_BIND_PHONE = 174;
    public static final int LOGIN_STEP_BIND_ALL_USER_INFO = 175;

    static final int REQUEST_INIT_PASSWORD = 100;
    static final int REQUEST_BIND_PHONE = 101;

    private EditText mAccountView;
    private EditText mPasswordView;
    private TextView mErrorView;
    private Button mLoginButton;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login, null);
    }

    @Override
    public void bindView() {
        mAccountView = findViewById(R.id.login_account);
        mPasswordView = findViewById(R.id.login_password);
        mErrorView = findViewById(R.id.login_error);
        mLoginButton = findViewById(R.id.login_button);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.login_title)).setText(R.string.login_title);
        mAccountView.setHint(R.string.login_account_hint);
        mPasswordView.setHint(R.string.login_password_hint);
        mLoginButton.setText(R.string.login_button);
        mLoginButton.setOnClickListener(v -> login());
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    /** Refuses an empty account or password before anything is sent; otherwise asks the core. */
    void login() {
        String account = mAccountView.getText().toString().trim();
        String password = mPasswordView.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showError(getString(R.string.login_account_empty));
            mAccountView.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.login_password_empty));
            mPasswordView.requestFocus();
            return;
        }
        mErrorView.setVisibility(View.GONE);
        showProgress(getString(R.string.login_progress));
        Logger2.i(TAG, "login " + account);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .Login(account, password, (loginResult, retCode, loginStep, tips) -> {
                    dismissProgress();
                    onLoginResult(loginResult, retCode, loginStep, tips, null);
                });
    }

    /**
     * The core's answer: a subclass's handleOnLogin and the failed device check come first, then
     * an error is shown, or a successful sign-in goes on to its next step.
     */
    void onLoginResult(int res, int flow, int loginStep, String errMsg, Common.UserInfo userInfo) {
        Logger2.i(TAG, "onLoginResult res: " + res + ", flow: " + flow + ", step: " + loginStep);
        if (isFinishing() || handleOnLogin(res, flow, loginStep, errMsg, userInfo)
                || handleDeviceAuthFail(res, userInfo, errMsg)) {
            return;
        }
        if (res != 0) {
            showError(TextUtils.isEmpty(errMsg) ? getString(R.string.login_failed) : errMsg);
            return;
        }
        if (loginStep == LOGIN_STEP_INIT_PASSWORD) {
            changePasswordFirstTime(true, userInfo);
        } else if (loginStep == LOGIN_STEP_BIND_PHONE || loginStep == LOGIN_STEP_BIND_ALL_USER_INFO) {
            startActivityForResult(LoginBindPhoneActivity.createIntent(this, getBindType(loginStep)), REQUEST_BIND_PHONE);
        } else {
            openMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == REQUEST_INIT_PASSWORD || requestCode == REQUEST_BIND_PHONE) && resultCode == RESULT_OK) {
            openMain();
        }
    }

    private void showError(String text) {
        mErrorView.setText(text);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** The launcher goes straight to the tabs now that the profile is logged in. */
    private void openMain() {
        ConfigManager.getInstance().setLogoutFlag(false);
        startActivity(ActivityNavigator.buildHomeIntent(true, false));
        finish();
    }
}
