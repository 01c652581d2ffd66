/*
 * Collects the first password for an account that has to replace its initial one, checks it on the
 * device, and passes it to LoginApi.initPassword. createIntent packs the tip text and the required
 * flag as extras, initData reads them into fields, and initView uses those fields to choose the
 * tip. initView also wires the back button and the submit button. submit validates the input and
 * shows a progress dialog; when the core answers zero, it returns RESULT_OK to the caller.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.LoginSuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import unnamed.LoginApi;
import unnamed.ToastUtil;

/**
 * The first password of an account signed in with an initial one: typed twice, 8 to 20
 * characters with letters and digits, set by the core. Returns RESULT_OK once set.
 */
public class LocalLoginPasswordInitializationActivity extends LoginSuperActivity {

    /**
     * These extra keys are shared by createIntent and initData, so renaming one side alone would
     * drop the value without any error.
     */
    static final String EXTRA_TIPS = "extra_password_init_tips";
    static final String EXTRA_RESET_REQUIRED = "extra_password_init_reset_required";

    /**
     * tips: the text over the fields ("" for the default one); resetPwdRequired: the login
     * cannot go on without a new password. The password is set for the signed-in profile, so the
     * user info is not carried.
     */
    public static Intent createIntent(Context context, String tips, boolean resetPwdRequired, Common.UserInfo userInfo) {
        Intent intent = new Intent(context, LocalLoginPasswordInitializationActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_RESET_REQUIRED, resetPwdRequired);
        return intent;
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    private String mTips;
    private boolean mResetRequired;
    private EditText mNewView;
    private EditText mConfirmView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_local_login_password_initialization, null);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mTips = getIntent().getStringExtra(EXTRA_TIPS);
        // A missing extra counts as not required, which only changes which default tip initView
        // picks.
        mResetRequired = getIntent().getBooleanExtra(EXTRA_RESET_REQUIRED, false);
    }

    /**
     * A non-empty tips extra is shown as is; otherwise the required flag chooses between the two
     * built-in tips.
     */
    @Override
    public void initView() {
        TopBarView topBar = findViewById(R.id.password_init_top_bar);
        topBar.setButton(TopBarView.BUTTON_LEFT, 0, R.string.common_back);
        topBar.setButton(TopBarView.BUTTON_TITLE, 0, R.string.login_password_init_title);
        topBar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            }
        });
        ((TextView) findViewById(R.id.password_init_tip)).setText(!TextUtils.isEmpty(mTips) ? mTips
                : getString(mResetRequired ? R.string.login_password_init_required_tips : R.string.login_password_init_tips));
        mNewView = findViewById(R.id.password_init_new);
        mNewView.setHint(R.string.login_password_init_new_hint);
        mConfirmView = findViewById(R.id.password_init_confirm);
        mConfirmView.setHint(R.string.login_password_init_confirm_hint);
        Button submit = findViewById(R.id.password_init_submit);
        submit.setText(R.string.common_ok);
        submit.setOnClickListener(v -> submit());
    }

    /**
     * The checks run in the order empty, rule, match, so a mismatch is reported only for a
     * password that already meets the rule. The rule needs at least one ASCII letter, at least one
     * digit, and 8 to 20 characters from printable ASCII without the space. For example,
     * "abc12345" passes, "abcdefgh" fails for lacking a digit, "abc 12345" fails on the space, and
     * a 21-character password fails on length.
     */
    private void submit() {
        String password = mNewView.getText().toString();
        // Zero means no error, and each check stores a non-zero string resource id, so the first
        // failing check decides the single toast.
        int error = 0;
        if (TextUtils.isEmpty(password)) {
            error = R.string.login_password_empty;
        } else if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7E]{8,20}")) {
            error = R.string.login_password_init_rule;
        } else if (!password.equals(mConfirmView.getText().toString())) {
            error = R.string.login_password_init_mismatch;
        }
        if (error != 0) {
            ToastUtil.show(getString(error));
            return;
        }
        // The progress dialog stays up until the core answers, and the callback dismisses it first
        // so both outcomes clear it.
        showProgress(getString(R.string.login_progress));
        LoginApi.initPassword(password, result -> {
            dismissProgress();
            // A non-zero result keeps the screen open with both fields as typed, so the user can
            // try again.
            if (result != 0) {
                ToastUtil.show(getString(R.string.login_password_init_failed));
                return;
            }
            // The result is set before finish so that the caller's onActivityResult sees
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
