package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonLoginCallback;
import com.tencent.weworklocal.foundation.callback.ICommonLoginWithUserInfoCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.ILocalLoginedBindWxCallback;
import com.tencent.weworklocal.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.weworklocal.foundation.model.pb.Common;
import com.zwfw.YueZhengYi.R;

import java.util.function.Predicate;

import wwcore.Core;
import wwcore.Passwords;
import wwcore.VerifyCodes;

/**
 * The core's verification-code calls of the login path: the safe verification of a device before
 * sign-in (by SMS or mail code, which signs the owner of the number in) and, once signed in, the
 * binding of a mobile number or mail address, and the first password of an account. Results come back on the main looper with a result
 * code (0: done) and a tip text for the user.
 */
public class LoginApi {
    private static final String TAG = "LoginApi";

    private LoginApi() {
    }

    /** Sends an SMS code to a listed account's mobile number for the safe verification. */
    public static void loginSafeVerifyGetVerifyCode(String phone, ICommonLoginCallback callback) {
        final int code = VerifyCodes.send(phone, true);
        final String tips = sendTips(code);
        Logger2.i(TAG, "loginSafeVerifyGetVerifyCode result: " + code);
        Core.get().postToMain(() -> callback.onLogin(code, code, 0, tips));
    }

    /**
     * Checks the SMS code of the safe verification; a right code signs in the account the number
     * belongs to.
     */
    public static void loginSafeVerifyLogin(String phone, String verifyCode, ICommonLoginWithUserInfoCallback callback) {
        final int result = checkThen(phone, verifyCode, VerifyCodes::signInOwner);
        final String tips = checkTips(result);
        Logger2.i(TAG, "loginSafeVerifyLogin result: " + result);
        Core.get().postToMain(() -> callback.onLogin(result, result, 0, tips,
                result == VerifyCodes.OK ? new Common.UserInfo() : null));
    }

    /** Sends a mail code to a listed account's address for the safe verification. */
    public static void authCheckDeviceSendEmailAuthCode(String email, ILocalLoginedBindWxCallback callback) {
        sendEmail(email, true, callback);
    }

    /** Checks the mail code of the safe verification; a right code signs in the address's owner. */
    public static void authCheckDeviceCheckEmailAuthCode(String email, String verifyCode, ILocalLoginedBindWxCallback callback) {
        final int result = checkThen(email, verifyCode, VerifyCodes::signInOwner);
        final String tips = checkTips(result);
        Core.get().postToMain(() -> callback.onResult(result, result, result, tips, null));
    }

    /** Sends a mail code to the signed-in user's address, to confirm it. */
    public static void sendEmailAuthCode(String email, ILocalLoginedBindWxCallback callback) {
        sendEmail(email, false, callback);
    }

    /** Checks the mail code sent by sendEmailAuthCode; the address is then the signed-in user's mail. */
    public static void checkEmailAuthCode(String email, String verifyCode, ILocalLoginedBindWxCallback callback) {
        final int result = checkThen(email, verifyCode, VerifyCodes::bindMail);
        final String tips = checkTips(result);
        Core.get().postToMain(() -> callback.onResult(result, result, result, tips, null));
    }

    /** Binds the mobile number to the signed-in user once the SMS code sent to it is right. */
    public static void modifyMobileNumber(String phone, String verifyCode, IModifyMobileNumberCallback callback) {
        final int result = checkThen(phone, verifyCode, VerifyCodes::bindMobile);
        final String tips = checkTips(result);
        Core.get().postToMain(() -> callback.onResult(result, tips, null));
    }

    /** Sets the signed-in account's own password (the first one after an initial password). */
    public static void initPassword(String newPassword, ICommonResultCallback callback) {
        final int result = Passwords.setPassword(newPassword);
        Logger2.i(TAG, "initPassword result: " + result);
        Core.get().postToMain(() -> callback.onResult(result));
    }

    private static void sendEmail(String email, boolean listedOnly, ILocalLoginedBindWxCallback callback) {
        final int code = VerifyCodes.send(email, listedOnly);
        final String tips = sendTips(code);
        Logger2.i(TAG, "send mail code result: " + code);
        Core.get().postToMain(() -> callback.onResult(code, code, code, tips, null));
    }

    /** The code's check, then the step a right code allows; a step that fails answers ERR_UNKNOWN_TARGET. */
    private static int checkThen(String target, String verifyCode, Predicate<String> step) {
        int code = VerifyCodes.check(target, verifyCode);
        return code == VerifyCodes.OK && !step.test(target) ? VerifyCodes.ERR_UNKNOWN_TARGET : code;
    }

    private static String sendTips(int code) {
        return code == VerifyCodes.OK ? AppContext.getString(R.string.login_verify_code_sent)
                : AppContext.getString(R.string.login_verify_code_no_account);
    }

    private static String checkTips(int code) {
        switch (code) {
            case VerifyCodes.OK:
                return "";
            case VerifyCodes.ERR_EXPIRED:
                return AppContext.getString(R.string.login_verify_code_expired);
            case VerifyCodes.ERR_UNKNOWN_TARGET:
                return AppContext.getString(R.string.login_verify_code_no_account);
            default:
                return AppContext.getString(R.string.login_verify_code_wrong);
        }
    }
}
