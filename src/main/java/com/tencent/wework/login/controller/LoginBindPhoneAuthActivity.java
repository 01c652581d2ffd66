package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.VerifyInputLayout;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import java.io.Serializable;

import unnamed.AccountUtil;
import unnamed.ActivityNavigator;
import unnamed.BindPhoneAuthClickListener;
import unnamed.BindPhoneLoginCallback;
import unnamed.BindPhoneModifyNumberCallback;
import unnamed.BindPhoneSubmitClickListener;
import unnamed.BindPhoneWxBindCallback;
import unnamed.BindPhoneWxBindCallbackAlt;
import unnamed.ButtonEnableTextWatcher;
import unnamed.ConfigManager;
import unnamed.LoginApi;
import unnamed.Logger2;
import unnamed.PhoneNumberHelper;
import unnamed.ToastUtil;
import unnamed.TopBarBackListener;
import unnamed.VerifyCodeActionListener;
import unnamed.VerifyCodeTimer;

/**
 * Confirms a mobile number (or a mail address) by a code sent to it. Before sign-in (safe
 * verification after a failed device check) the right code signs in the number's owner and opens
 * the main screen; once signed in it binds the number (or confirms the address) to the account
 * and returns RESULT_OK. The link under the button switches between number and address.
 */
public class LoginBindPhoneAuthActivity extends SuperWxAuthActivity implements VerifyCodeTimer.Listener {
    private static final String TAG = "LoginBindPhoneAuthActivity";

    public static final int MODE_PHONE = 0;
    public static final int MODE_EMAIL = 1;

    static final String EXTRA_PARAMS = "extra_login_params";

    /** How the screen is opened. */
    public static class LoginParams implements Serializable {
        /** MODE_PHONE or MODE_EMAIL, the mode the screen starts in. */
        public int mode = MODE_PHONE;
        /** The safe verification of the login (the code signs in), not a binding. */
        public boolean safeVerify;
        /** An account is signed in while the screen runs. */
        public boolean loggedIn;
        /** The number or address the field starts with. */
        public String account;
        /** The LoginBindPhoneActivity.BindType of a binding the login asked for; 0 for none. */
        public int bindType;

        public boolean isLoggedIn() {
            return loggedIn;
        }
    }

    public static Intent createIntent(Context context, LoginParams params) {
        Intent intent = new Intent(context, LoginBindPhoneAuthActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        return intent;
    }

    private LoginParams mParams;
    private int mMode;
    private TopBarView mTopBar;
    private TextView mTipView;
    private EditText mAccountView;
    private VerifyInputLayout mVerifyInput;
    private Button mNextButton;
    private TextView mSwitchView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_login_bind_phone_auth, null);
    }

    @Override
    public void bindView() {
        mTopBar = findViewById(R.id.bind_auth_top_bar);
        mTipView = findViewById(R.id.bind_auth_tip);
        mAccountView = findViewById(R.id.bind_auth_account);
        mVerifyInput = findViewById(R.id.bind_auth_verify_input);
        mNextButton = findViewById(R.id.bind_auth_next);
        mSwitchView = findViewById(R.id.bind_auth_switch);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        mParams = params instanceof LoginParams ? (LoginParams) params : new LoginParams();
        mMode = mParams.mode;
    }

    @Override
    public void initView() {
        mTopBar.setButton(TopBarView.BUTTON_LEFT, 0, R.string.common_back);
        mTopBar.setButton(TopBarView.BUTTON_TITLE, 0, mParams.safeVerify
                ? R.string.login_safe_verify_identity_verify : R.string.login_bind_phone_title);
        mTopBar.setOnButtonClickedListener(new TopBarBackListener(this));
        mVerifyInput.setActionListener(new VerifyCodeActionListener(this));
        mVerifyInput.getInputView().addTextChangedListener(new ButtonEnableTextWatcher(this));
        mNextButton.setText(mParams.safeVerify ? R.string.login_verify_str : R.string.login_bind_phone_submit);
        mNextButton.setEnabled(false);
        setButtonAlpha(mNextButton, false);
        mNextButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
        mSwitchView.setOnClickListener(new BindPhoneAuthClickListener(this));
        mAccountView.setText(!TextUtils.isEmpty(mParams.account) ? mParams.account
                : mMode == MODE_PHONE ? PhoneNumberHelper.getDefaultPhone() : "");
        showMode();
        VerifyCodeTimer.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        VerifyCodeTimer.getInstance().removeListener(this);
        super.onDestroy();
    }

    private void showMode() {
        boolean phone = mMode == MODE_PHONE;
        mTipView.setText(phone ? R.string.login_verify_phone_tips : R.string.login_verify_email_tips);
        mAccountView.setHint(phone ? R.string.login_phone_hint : R.string.login_email_hint);
        mAccountView.setInputType(phone ? InputType.TYPE_CLASS_PHONE
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mSwitchView.setText(phone ? R.string.login_verify_use_email : R.string.login_verify_use_phone);
        mVerifyInput.showCountDown(VerifyCodeTimer.getInstance().getSecondsLeft(getCountDownAccount()));
    }

    public LoginParams getLoginParams() {
        return mParams;
    }

    public Button getNextButton() {
        return mNextButton;
    }

    /** The link under the button: verify by the other of mobile number and mail address. */
    public void onAuthClick() {
        mMode = mMode == MODE_PHONE ? MODE_EMAIL : MODE_PHONE;
        mAccountView.setText("");
        showMode();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    // ---- VerifyCodeTimer.Listener ----

    @Override
    public String getCountDownAccount() {
        return isEmailMode(this) ? getEmail(this) : getPhoneInput(this);
    }

    @Override
    public void onCountDown(int secondsLeft) {
        if (TextUtils.equals(VerifyCodeTimer.getInstance().getLastAccount(), getCountDownAccount())) {
            mVerifyInput.showCountDown(secondsLeft);
        }
    }

    // ---- the helpers' entry points ----

    public static boolean isPhoneMode(LoginBindPhoneAuthActivity activity) {
        return activity.mMode == MODE_PHONE;
    }

    public static boolean isEmailMode(LoginBindPhoneAuthActivity activity) {
        return activity.mMode == MODE_EMAIL;
    }

    public static boolean isSafeVerify(LoginBindPhoneAuthActivity activity) {
        return activity.mParams.safeVerify;
    }

    /** The number as typed (trimmed); the countdown is kept per typed number. */
    public static String getPhoneInput(LoginBindPhoneAuthActivity activity) {
        return activity.mAccountView.getText().toString().trim();
    }

    /** The number to send: its digits only. */
    public static String getPhoneNumber(LoginBindPhoneAuthActivity activity) {
        return getPhoneInput(activity).replaceAll("[^0-9]", "");
    }

    public static String getEmail(LoginBindPhoneAuthActivity activity) {
        return activity.mAccountView.getText().toString().trim();
    }

    static boolean isMobileNumber(String digits) {
        return digits != null && digits.matches("1[0-9]{10}");
    }

    /**
     * Whether the number (or address) is well formed and, unless only a code is to be asked
     * for, a code is typed in; says what is wrong in a toast.
     */
    public static boolean checkInput(LoginBindPhoneAuthActivity activity, boolean forCode) {
        int error = 0;
        if (isPhoneMode(activity) && !isMobileNumber(getPhoneNumber(activity))) {
            error = R.string.login_phone_invalid;
        } else if (isEmailMode(activity) && !Patterns.EMAIL_ADDRESS.matcher(getEmail(activity)).matches()) {
            error = R.string.login_email_invalid;
        } else if (!forCode && TextUtils.isEmpty(activity.mVerifyInput.getCode())) {
            error = R.string.login_verify_code_empty;
        }
        if (error != 0) {
            ToastUtil.show(activity.getString(error));
            return false;
        }
        return true;
    }

    /** The answer to a code asked for through the signed-in profile's DepartmentService. */
    public static ICommonResultCallback getVerifyCodeCallback(final LoginBindPhoneAuthActivity activity) {
        return errorCode -> onVerifyCodeResult(activity, errorCode, 0,
                errorCode == 0 ? activity.getString(R.string.login_verify_code_sent) : "");
    }

    /** A code was (or was not) sent: the countdown starts for the account, or the error is shown. */
    public static void onVerifyCodeResult(LoginBindPhoneAuthActivity activity, int result, int retCode, String tips) {
        Logger2.i(TAG, "onVerifyCodeResult result: " + result + ", retCode: " + retCode);
        activity.dismissProgress();
        if (result != 0) {
            ToastUtil.show(TextUtils.isEmpty(tips) ? activity.getString(R.string.login_verify_code_send_failed) : tips);
            return;
        }
        VerifyCodeTimer timer = VerifyCodeTimer.getInstance();
        if (!timer.isCountingDown(timer.getLastAccount(), activity.getCountDownAccount())) {
            timer.startCountDown();
        }
        ToastUtil.show(TextUtils.isEmpty(tips) ? activity.getString(R.string.login_verify_code_sent) : tips);
    }

    /** The button: the typed code is checked by the core for the screen's purpose. */
    public static void onSubmitClick(LoginBindPhoneAuthActivity activity) {
        if (!checkInput(activity, false)) {
            return;
        }
        String code = activity.mVerifyInput.getCode();
        boolean beforeLogin = isSafeVerify(activity) && !activity.getLoginParams().isLoggedIn();
        activity.showProgress(activity.getString(R.string.login_verify_progress));
        if (isPhoneMode(activity)) {
            if (beforeLogin) {
                LoginApi.loginSafeVerifyLogin(getPhoneNumber(activity), code, new BindPhoneLoginCallback(activity));
            } else {
                LoginApi.modifyMobileNumber(getPhoneNumber(activity), code, new BindPhoneModifyNumberCallback(activity));
            }
        } else if (beforeLogin) {
            LoginApi.authCheckDeviceCheckEmailAuthCode(getEmail(activity), code, new BindPhoneWxBindCallback(activity));
        } else {
            LoginApi.checkEmailAuthCode(getEmail(activity), code, new BindPhoneWxBindCallbackAlt(activity));
        }
    }

    public static void onLoginResult(LoginBindPhoneAuthActivity activity, int loginResult, int retCode, String tips) {
        onLoginResult(activity, loginResult, retCode, tips, null);
    }

    /**
     * The core's answer to the code: an error is shown; a verified login opens the main screen,
     * a binding returns RESULT_OK.
     */
    public static void onLoginResult(LoginBindPhoneAuthActivity activity, int loginResult, int retCode,
            String tips, Common.UserInfo userInfo) {
        Logger2.i(TAG, "onLoginResult result: " + loginResult + ", retCode: " + retCode);
        activity.dismissProgress();
        if (loginResult != 0) {
            ToastUtil.show(TextUtils.isEmpty(tips) ? activity.getString(R.string.login_verify_code_wrong) : tips);
            return;
        }
        if (isPhoneMode(activity)) {
            PhoneNumberHelper.setDefaultPhone(getPhoneNumber(activity));
        }
        boolean loggedInHere = isSafeVerify(activity) && !activity.getLoginParams().isLoggedIn();
        if (loggedInHere && AccountUtil.isCurrentProfileLogin()) {
            ConfigManager.getInstance().setLogoutFlag(false);
            activity.startActivity(ActivityNavigator.buildHomeIntent(true, false));
        } else {
            ToastUtil.show(activity.getString(isPhoneMode(activity) ? R.string.login_bind_phone_done
                    : R.string.login_verify_email_done));
            activity.setResult(RESULT_OK);
        }
        activity.finish();
    }
}
