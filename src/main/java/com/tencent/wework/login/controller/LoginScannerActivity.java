package com.tencent.wework.login.controller;

/**
 * The login's QR scanner screen. Only its launch extras are used in this build: the album reads
 * whether it was opened by the scanner (to pick a QR picture at login).
 */
public class LoginScannerActivity {

    private LoginScannerActivity() {
    }

    /** The extras the scanner starts other screens with. */
    public static final class Extras {
        /** True when the screen was opened from the login's scanner. */
        public static final String KEY_IS_FROM_LOGIN = "extra_key_is_from_login";

        private Extras() {
        }
    }
}
