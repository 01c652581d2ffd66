// Stand-in for the native core's MessageEncryptService (outside code): the corp's third-party
// message encryption switch and its SMS captcha verification for the signed-in user. Messages are
// kept in clear in this core, so with encryption off (the default) everything takes the plain flow.
package com.tencent.weworklocal.foundation.logic;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.CaptchaCallback;
import com.tencent.weworklocal.foundation.callback.CryptMessageVctListCallback;
import com.tencent.weworklocal.foundation.callback.DecryptFileCallback;
import com.tencent.weworklocal.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.weworklocal.foundation.callback.SendCaptchaCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import wwcore.Core;

public class MessageEncryptService extends NativeHandleHolder {

    private static final String TAG = "wwcore.MessageEncrypt";

    /** No captcha was sent, or the one given is not it. */
    public static final int ERR_CAPTCHA = 20;
    /** The user has no mobile to send a captcha to. */
    public static final int ERR_NO_MOBILE = 21;
    /** Decryption failed (forced by the debug setting). */
    public static final int ERR_DECRYPT = 22;
    /** The file to decrypt is not there. */
    public static final int ERR_NO_FILE = 23;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The encryption state of one user, kept core-wide. */
    private static final class State {
        boolean enabled;
        boolean verified;
        boolean forceFail;
        String captcha;
    }

    private static final Map<Long, State> sStates = new HashMap<>();

    static {
        Core.onReset(() -> {
            synchronized (sStates) {
                sStates.clear();
            }
        });
    }

    protected MessageEncryptService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    static MessageEncryptService current() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMessageEncryptService();
    }

    private Core.ProfileState profile() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class);
    }

    private State state() {
        Core.ProfileState p = profile();
        long vid = p.account == null ? 0L : p.account.vid;
        synchronized (sStates) {
            return sStates.computeIfAbsent(vid, k -> new State());
        }
    }

    private static void post(Runnable task) {
        Core.get().postToMain(task);
    }

    /** Whether messages are encrypted for the signed-in user. */
    public boolean IsEncryptEnable() {
        return profile().isLogined() && state().enabled;
    }

    /** Turns encryption on or off; turning it on asks for a new verification unless keepVerified. */
    public void setEncryptLocalSwitch(boolean enable, boolean keepVerified) {
        State s = state();
        s.enabled = enable;
        if (!keepVerified) {
            s.verified = false;
        }
    }

    /** Whether the captcha page must be shown: encryption is on and the user is not verified yet. */
    public boolean shouldShowVerifyPage() {
        State s = state();
        return IsEncryptEnable() && !s.verified;
    }

    /** Debug: makes every decryption fail. */
    public void setForceThirdEncryptFalied(boolean fail) {
        state().forceFail = fail;
    }

    /** 0, or ERR_DECRYPT while decryption is forced to fail. */
    int decryptCode() {
        return state().forceFail ? ERR_DECRYPT : 0;
    }

    /** The session the favourites are encrypted with; empty while encryption is off. */
    public byte[] GetFavSessionId() {
        Core.ProfileState p = profile();
        if (!IsEncryptEnable()) {
            return new byte[0];
        }
        return ("fav_" + p.corpId + "_" + p.account.vid).getBytes(StandardCharsets.UTF_8);
    }

    /** Sends a 6-digit captcha to the user's mobile (here it is logged); tips name the masked number. */
    public void SendCaptcha(final SendCaptchaCallback callback) {
        Core.ProfileState p = profile();
        String mobile = p.account == null ? "" : p.account.mobile;
        if (mobile == null || mobile.length() < 7) {
            post(() -> callback.onResult(ERR_NO_MOBILE, false, "未绑定手机号"));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        state().captcha = code;
        Log.i(TAG, "captcha for " + p.account.account + ": " + code);
        final String tips = "验证码已发送至 " + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        post(() -> callback.onResult(0, true, tips));
    }

    /** Checks the captcha last sent; a right one verifies the user and is used up. */
    public void VerifyCaptcha(String captcha, final CaptchaCallback callback) {
        State s = state();
        final int code = s.captcha != null && s.captcha.equals(captcha == null ? null : captcha.trim()) ? 0 : ERR_CAPTCHA;
        if (code == 0) {
            s.verified = true;
            s.captcha = null;
        }
        post(() -> callback.onResult(code));
    }

    /** What the encryption SDK needs to verify the user: "corpid:vid:verified" in UTF-8. */
    public void getSdkVerifyInfo(final GetSdkVerifyInfoCallback callback) {
        Core.ProfileState p = profile();
        final byte[] info = (p.corpId + ":" + (p.account == null ? 0L : p.account.vid) + ":" + (state().verified ? 1 : 0))
                .getBytes(StandardCharsets.UTF_8);
        post(() -> callback.onResult(0, info));
    }

    /** Re-keys the messages to another session; kept in clear here, so they come back as they are. */
    public void transformThirdKeyMessageVctList(long vid, final Message[] messages, byte[] toSessionId,
            final CryptMessageVctListCallback callback) {
        final int code = decryptCode();
        post(() -> callback.onResult(code, code == 0 ? messages : null));
    }

    /** Decrypts a received file; files are kept in clear here, so the file itself is the result. */
    public void DecryptFile(byte[] sessionId, final String path, byte[] key, byte[] random, int type,
            final DecryptFileCallback callback) {
        final int code = path == null || !new File(path).isFile() ? ERR_NO_FILE : decryptCode();
        post(() -> callback.onResult(code, code == 0 ? path : null));
    }
}
