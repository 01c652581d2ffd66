package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.zwfw.YueZhengYi.R;

import unnamed.CustomDialog;
import unnamed.FingerprintFactory;
import unnamed.FingerprintManagerProxy;
import unnamed.Logger2;

/**
 * The base of the fingerprint screens of the app lock. authenticateFingerPrint asks the sensor
 * for a finger behind a prompt dialog: an unrecognised finger is told in the dialog and the sensor
 * listens on; the recognised finger, or a cancel (the dialog's cancel, back, or the screen going
 * away), closes the dialog and is handed to the caller's callback. Opened as the app lock's check
 * on start (AppLockChecker), back leaves the app instead of letting the user past.
 */
public class LoginSuperFingerPrintActivity extends SuperActivity {
    private static final String TAG = "LoginSuperFingerPrintActivity";

    private FingerprintManagerProxy mFingerprintManager;
    private CustomDialog mAuthDialog;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mFingerprintManager = FingerprintFactory.createInstance();
    }

    /** Asks for a finger; the callback hears the recognised finger, failures and the cancel. */
    public void authenticateFingerPrint(final FingerprintManagerProxy.AuthenticationCallback callback) {
        if (!mFingerprintManager.isAvailable() || !mFingerprintManager.hasEnrolledFingerprints()) {
            Logger2.w(TAG, "authenticateFingerPrint: no usable fingerprint sensor");
            callback.onAuthenticationError(FingerprintManagerProxy.ERROR_CANCELED);
            return;
        }
        showAuthDialog();
        mFingerprintManager.authenticate(new FingerprintManagerProxy.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded() {
                dismissAuthDialog();
                callback.onAuthenticationSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                if (mAuthDialog != null) {
                    mAuthDialog.setMessage(getString(R.string.finger_print_not_match));
                }
                callback.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode) {
                dismissAuthDialog();
                callback.onAuthenticationError(errorCode);
            }
        });
    }

    private void showAuthDialog() {
        dismissAuthDialog();
        mAuthDialog = new CustomDialog.Builder(this)
                .setTitle(R.string.finger_print_verify_title)
                .setMessage(R.string.finger_print_verify_tips)
                .addAction(R.string.common_cancel, (dialog, which) -> mFingerprintManager.cancel())
                .build();
        mAuthDialog.setCanceledOnTouchOutside(false);
        mAuthDialog.setOnCancelListener(dialog -> mFingerprintManager.cancel());
        mAuthDialog.show();
    }

    private void dismissAuthDialog() {
        DialogInterface dialog = mAuthDialog;
        mAuthDialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A scan does not outlive the screen in front.
        mFingerprintManager.cancel();
    }

    @Override
    protected void onDestroy() {
        dismissAuthDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (AppLockChecker.isLockCheck(getIntent())) {
            // The lock's check cannot be stepped past: back leaves the app.
            finishAffinity();
            return;
        }
        super.onBackPressed();
    }
}
