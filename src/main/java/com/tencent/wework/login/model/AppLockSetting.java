package com.tencent.wework.login.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * The app lock of the signed-in account: a gesture pattern (kept as a salted SHA-256 digest,
 * never in the clear) and whether the fingerprint unlocks the app. Each account keeps its own.
 * A pattern is the drawn nodes of the 3x3 grid in order, as digits 0-8.
 */
public final class AppLockSetting {
    private static final String TAG = "AppLockSetting";
    private static final String SP_NAME = "app_lock";
    private static final String KEY_GESTURE = "gesture_";
    private static final String KEY_FINGER_PRINT = "finger_print_";

    /** A gesture connects at least this many nodes. */
    public static final int MIN_GESTURE_NODES = 4;

    private AppLockSetting() {
    }

    /** Whether the account has a lock at all: a gesture, or the fingerprint. */
    public static boolean isLockSet() {
        return isGestureSet() || isFingerPrintEnabled();
    }

    public static boolean isGestureSet() {
        return prefs().contains(KEY_GESTURE + AccountUtil.getVid());
    }

    /** Stores the gesture; a pattern shorter than MIN_GESTURE_NODES is refused (false). */
    public static boolean setGesture(String pattern) {
        if (pattern == null || pattern.length() < MIN_GESTURE_NODES) {
            return false;
        }
        long vid = AccountUtil.getVid();
        prefs().edit().putString(KEY_GESTURE + vid, digest(vid, pattern)).apply();
        Logger2.i(TAG, "setGesture vid: " + vid);
        return true;
    }

    /** Whether the pattern is the stored gesture; false when none is stored. */
    public static boolean checkGesture(String pattern) {
        long vid = AccountUtil.getVid();
        String stored = prefs().getString(KEY_GESTURE + vid, null);
        return stored != null && pattern != null && MessageDigest.isEqual(
                stored.getBytes(StandardCharsets.UTF_8), digest(vid, pattern).getBytes(StandardCharsets.UTF_8));
    }

    public static boolean isFingerPrintEnabled() {
        return prefs().getBoolean(KEY_FINGER_PRINT + AccountUtil.getVid(), false);
    }

    public static void setFingerPrintEnabled(boolean enabled) {
        long vid = AccountUtil.getVid();
        prefs().edit().putBoolean(KEY_FINGER_PRINT + vid, enabled).apply();
        Logger2.i(TAG, "setFingerPrintEnabled vid: " + vid + ", enabled: " + enabled);
    }

    private static String digest(long vid, String pattern) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((vid + ":" + pattern).getBytes(StandardCharsets.UTF_8));
            return StringUtil.bytesToHex(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
