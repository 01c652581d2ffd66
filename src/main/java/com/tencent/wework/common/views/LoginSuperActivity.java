/*
 * Base activity for login screens. It shows a phone-number verification dialog wired to a
 * LoginPhoneInputListener built on this activity. It provides helpers for first-time password
 * setup, choosing a bind type, and opening the verification-failure screen. Subclasses override
 * the empty hooks, and a true result from handleOnLogin means the subclass has handled the event.
 */
package com.tencent.wework.common.views;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.controller.LocalLoginPasswordInitializationActivity;
import com.tencent.wework.login.controller.LoginBindPhoneActivity;
import com.tencent.wework.login.controller.LoginSafeVerifyInfoActivity;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.InternationalPhoneInputDialog;
import unnamed.LoginPhoneInputListener;
import unnamed.PhoneInputListener;
import unnamed.PhoneNumberHelper;

public class LoginSuperActivity extends SuperActivity {

    public InternationalPhoneInputDialog mInternationalPhoneInputDialog;

    protected void showPhoneInputDialog(String tipText) {
        // The international code data is initialized before the dialog is created.
        InternationalCodeEngine.INSTANCE.initData(this);
        mInternationalPhoneInputDialog = new InternationalPhoneInputDialog(this);

        // A null or empty tipText falls back to the default verification tip.
        String tip = TextUtils.isEmpty(tipText) ? getString(R.string.login_safe_verify_identity_verify_tips) : tipText;
        mInternationalPhoneInputDialog.setup(getString(R.string.login_safe_verify_identity_verify),
                tip, PhoneNumberHelper.getDefaultPhone(), getString(com.tencent.qmui.R.string.login_verify_str),
                getString(com.tencent.qmui.R.string.common_cancel), phoneInputListener);
        // A failure to show the dialog is ignored, and the soft keyboard is still requested for
        // its input view afterward.
        try {
            mInternationalPhoneInputDialog.show();
        } catch (Exception e) {
        }
        AppContext.showSoftInput(mInternationalPhoneInputDialog.getInputView());
    }

    /**
     * 手机号码输入框的监听事件
     */
    PhoneInputListener phoneInputListener = new LoginPhoneInputListener(this);

    public void onPhoneInputListener(int key, String where, String mSecondPhone) {

    }

    protected void onLoginSafeVerifyAuthUserIDCodeSuccess(final Common.UserInfo userInfo) {

    }

    /**
     * 获取bindType类型
     */
    public static int getBindType(int walkThrough) {
        // A walkThrough of 175 selects BIND_ALL_USER_INFO; any other value keeps BIND_PHONE.
        int bindType = LoginBindPhoneActivity.BindType.BIND_PHONE;
        if (walkThrough == 175) {
            bindType = LoginBindPhoneActivity.BindType.BIND_ALL_USER_INFO;
        }
        return bindType;
    }

    protected void changePasswordFirstTime(boolean resetPwdRequired, Common.UserInfo loginUserInfo) {
        Intent intent = LocalLoginPasswordInitializationActivity.createIntent(this, "", resetPwdRequired, loginUserInfo);
        // The activity is started with request code 100, so its result arrives in onActivityResult
        // with that code.
        LocalLoginPasswordInitializationActivity.startForResult(this, intent, 100);
    }

    /**
     * 给子类用的处理函数，子类返回true表示已经处理了，主类就不进行处理了
     */
    public boolean handleOnLogin(int res, int flow, int loginState, String errMsg, Common.UserInfo userinfo) {
        // The default returns false, so the caller goes on with its own handling.
        return false;
    }

    /**
     * 设备认证失败
     */
    protected boolean handleDeviceAuthFail(int res, Common.UserInfo loginUserInfo, String errMsg) {
        // Only res 153 is handled here, and true marks it as consumed; any other res returns
        // false.
        if (153 == res) {
            String errName = null;
            // The name is passed only when both the user info and its name are non-null; otherwise
            // null is passed.
            if (null != loginUserInfo && null != loginUserInfo.name) {
                errName = new String(loginUserInfo.name);
            }
            Intent intent = LoginSafeVerifyInfoActivity.makeIntent(
                    this, LoginSafeVerifyInfoActivity.SafeVerifyType.TYPE_FAIL.ordinal(), errMsg, errName);
            startActivity(intent);
            return true;
        }
        return false;
    }
}
