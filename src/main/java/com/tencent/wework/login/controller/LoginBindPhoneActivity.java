/*
 * Asks for the mobile number to bind after a sign-in that requires it, prefilled with the stored
 * default number, and passes it to LoginBindPhoneAuthActivity to confirm by SMS code. The bind
 * type arrives as an extra, picks the tip, and is forwarded unchanged to the code screen. A
 * RESULT_OK from that screen is relayed to this screen's own caller; any other result leaves this
 * screen up for another try.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.LoginSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zwfw.YueZhengYi.R;

import unnamed.PhoneNumberHelper;
import unnamed.ToastUtil;

/**
 * After a sign-in that asks for it: the mobile number to bind to the account. The number is
 * confirmed by an SMS code on LoginBindPhoneAuthActivity; once bound this screen returns RESULT_OK.
 */
public class LoginBindPhoneActivity extends LoginSuperActivity {

    /** What the login asks to bind (LoginSuperActivity.getBindType). */
    public static final class BindType {
        /**
         * This is also the fallback when the extra is missing. Any value other than
         * BIND_ALL_USER_INFO shows the plain binding tip.
         */
        public static final int BIND_PHONE = 1;
        /** The mobile number, as the completion of the account's user info. */
        public static final int BIND_ALL_USER_INFO = 2;

        private BindType() {
        }
    }

    static final String EXTRA_BIND_TYPE = "extra_bind_type";
    /**
     * This code is only checked in this screen's own onActivityResult, so it need not differ from
     * the request codes the caller uses.
     */
    private static final int REQUEST_AUTH = 1;

    public static Intent createIntent(Context context, int bindType) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra(EXTRA_BIND_TYPE, bindType);
        return intent;
    }

    private int mBindType;
    private EditText mPhoneView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login_bind_phone, null);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mBindType = getIntent().getIntExtra(EXTRA_BIND_TYPE, BindType.BIND_PHONE);
    }

    @Override
    public void initView() {
        TopBarView topBar = findViewById(R.id.bind_phone_top_bar);
        topBar.setButton(TopBarView.BUTTON_LEFT, 0, R.string.common_back);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, R.string.login_bind_phone_title);
        topBar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
        ((TextView) findViewById(R.id.bind_phone_tip)).setText(mBindType == BindType.BIND_ALL_USER_INFO
                ? R.string.login_bind_all_user_info_tips : R.string.login_bind_phone_tips);
        mPhoneView = findViewById(R.id.bind_phone_input);
        mPhoneView.setHint(R.string.login_phone_hint);
        // The code screen stores a verified number as the default, so a number that worked before
        // is offered again here.
        mPhoneView.setText(PhoneNumberHelper.getDefaultPhone());
        Button next = findViewById(R.id.bind_phone_next);
        next.setText(R.string.login_next);
        next.setOnClickListener(v -> next());
    }

    private void next() {
        // Non-digits are dropped before the check, so "138-0013-8000" becomes "13800138000", which
        // passes as 1 followed by ten digits. Anything else gets a toast and stays on this screen.
        String phone = mPhoneView.getText().toString().replaceAll("[^0-9]", "");
        if (!LoginBindPhoneAuthActivity.isMobileNumber(phone)) {
            ToastUtil.show(getString(R.string.login_phone_invalid));
            return;
        }
        LoginBindPhoneAuthActivity.LoginParams params = new LoginBindPhoneAuthActivity.LoginParams();
        // With loggedIn true and safeVerify left false, the code screen calls modifyMobileNumber,
        // binding the number to the signed-in account instead of signing someone in.
        params.loggedIn = true;
        params.account = phone;
        params.bindType = mBindType;
        startActivityForResult(LoginBindPhoneAuthActivity.createIntent(this, params), REQUEST_AUTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed binding closes this screen; backing out of the code screen keeps the
        // number here to edit.
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
