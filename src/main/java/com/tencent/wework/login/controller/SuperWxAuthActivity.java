package com.tencent.wework.login.controller;

import android.view.View;

import com.tencent.wework.common.views.LoginSuperActivity;

/**
 * The base of the login path's verification screens.
 */
public class SuperWxAuthActivity extends LoginSuperActivity {

    /** A disabled button is shown dimmed. */
    public static void setButtonAlpha(View button, boolean enabled) {
        if (button != null) {
            button.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }
}
