package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.login.model.AppLockSetting;
import com.tencent.wework.setting.controller.SettingGestureActivity;

import unnamed.AccountUtil;
import unnamed.FingerprintFactory;
import unnamed.Logger2;

/**
 * The app lock's check on start: with a signed-in account that set a lock, its verify screen
 * comes first — the fingerprint's while the fingerprint unlocks and the sensor is there, else the
 * gesture's.
 */
public final class AppLockChecker {
    private static final String TAG = "AppLockChecker";

    /** Marks a verify screen opened as the lock's check on start. */
    public static final String EXTRA_LOCK_CHECK = "app_lock_check";

    private AppLockChecker() {
    }

    /** Opens the lock's verify screen over the activity; returns whether it did. */
    public static boolean startVerifyIfLocked(Activity activity) {
        if (!AccountUtil.isCurrentProfileLogin()) {
            return false;
        }
        Intent intent;
        if (AppLockSetting.isFingerPrintEnabled() && FingerprintFactory.createInstance().hasEnrolledFingerprints()) {
            intent = new Intent(activity, LoginVerifyFingerPrintActivity.class);
        } else if (AppLockSetting.isGestureSet()) {
            intent = SettingGestureActivity.makeIntent(activity, SettingGestureActivity.class,
                    SettingGestureActivity.STATE_VERIFY, true);
        } else {
            return false;
        }
        intent.putExtra(EXTRA_LOCK_CHECK, true);
        Logger2.i(TAG, "startVerifyIfLocked: " + intent.getComponent().getClassName());
        activity.startActivity(intent);
        return true;
    }

    /** Whether the screen's intent is the lock's check on start. */
    public static boolean isLockCheck(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_LOCK_CHECK, false);
    }
}
