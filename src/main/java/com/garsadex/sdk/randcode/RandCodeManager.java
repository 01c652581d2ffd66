/*
 * Shows an image random-code dialog during SDP authentication and drives the secondary auth that
 * follows. handleAuthProgress accepts AUTH_TYPE_RAND messages in SDP mode when the rand option is
 * "1", which init sets. It then posts dialog creation to the main thread. The dialog's listener
 * sends the typed code to SFUemSDK.doSecondaryAuth or reports a failure through authListener.
 * handleAuthFailed either refreshes the open dialog or dismisses it. init must run before
 * handleAuthProgress, because sdkConfig and resources are null until then. GarsadexCore.init2 must
 * also have run so the main Handler exists.
 */
package com.garsadex.sdk.randcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.R;
import com.garsadex.sdk.SFUemSDK;
import com.garsadex.sdk.SdkConfigManager;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFRandCodeMessage;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.lifecyclemonitor.Foreground;
import com.garsadex.sdk.randcode.util.DensityUtils;
import com.garsadex.sdk.utils.SFLogN;

import java.util.HashMap;
import java.util.Map;

public class RandCodeManager {

    Resources resources = null;
    /**
     * Assigned on the main thread by ShowDialogRunnable, and read by dismissDialog and
     * handleAuthFailed on whatever thread calls them.
     */
    com.garsadex.sdk.randcode.dialog.RandCodeDialog dialog = null;
    SFAuthResultListener authListener = null;
    private SdkConfigManager sdkConfig = null;
    /**
     * Compared with the long mErrCode in handleAuthFailed, where the int widens to long.
     */
    private final int randErrorCode = 75500308;

    private RandCodeManager() {
    }


    /**
     * 显示随机码弹窗
     */
    private void showRandDialog(SFBaseMessage message) {
        // Dialog creation runs later on the main thread. Until the runnable runs, dialog still
        // holds its previous value, so a failure that arrives first is checked against that older
        // dialog.
        GarsadexCore.getMainHandler().post(new ShowDialogRunnable(message));
    }


    /**
     * 关闭随机码弹窗
     */
    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static RandCodeManager getInstance() {
        return Holder.instance;
    }

    public void init(Context context) {
        resources = context.getResources();
        sdkConfig = SdkConfigManager.getInstance();
        DensityUtils.setDensity(context.getResources().getDisplayMetrics().density);
        // Sets the flag that handleAuthProgress requires to equal "1" before it takes over a rand
        // step.
        sdkConfig.setOption(SFSDKOptions.OPTIONS_KEY_RAND_SDK, "1");
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        this.authListener = listener;
    }

    /**
     * SDP认证过程
     *
     * @param type    认证类型：随机码
     * @param message 认证报文：随机码
     */
    public boolean handleAuthProgress(SFAuthType type, SFBaseMessage message) {
        // Returning false lets the caller handle every other auth type, or rand auth outside SDP
        // mode.
        if (type == SFAuthType.AUTH_TYPE_RAND && sdkConfig.isSdpMode()
                && TextUtils.equals("1", sdkConfig.getOption(SFSDKOptions.OPTIONS_KEY_RAND_SDK))) {
            SFLogN.info("SdpRandCodeManager", "handlerAuthProgress sdp rand");
            showRandDialog(message);
            return true;
        }
        return false;
    }

    /**
     * 二次认证
     *
     * @param imageCode 图片验证码
     * @param authType  认证类型
     */
    private void doRandSecondaryAuth(String imageCode, SFAuthType authType) {
        SFLogN.info("SdpRandCodeManager", "doRandSecondaryAuth rand");
        Map<String, String> token = new HashMap<>();
        // The map is built even for empty input, but it is sent only when the code is non-empty.
        token.put("svpn_rand_code", imageCode);
        if (!TextUtils.isEmpty(imageCode)) {
            SFLogN.info("SdpRandCodeManager", "doRandSecondaryAuth start doSecondaryAuth");
            SFUemSDK.getInstance().doSecondaryAuth(authType, token);
        } else {
            // An empty code shows an alert and does not touch the random-code dialog, so the user
            // can type again.
            showErrorDialog(resources.getString(R.string.rand_code_null_message));
        }
    }

    /**
     * 异常弹窗提示
     *
     * @param message 提示信息
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builer = new AlertDialog.Builder(Foreground.get().getTopActivity());
        builer.setTitle(Foreground.get().getTopActivity().getString(R.string.info)).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.ok, new DismissListener())
                .create().show();
    }

    /**
     * SDP 认证失败：显示认证失败页面
     */
    public boolean handleAuthFailed(SFBaseMessage message) {
        // Acts only while a dialog is showing; otherwise it returns false for any code. For
        // example, mErrCode 75500308 posts a refresh and returns true. Any other code dismisses
        // the dialog and returns false, so the caller still handles that failure.
        if (null != dialog && dialog.isShowing()) {
            long errorCode = message.mErrCode;
            if (errorCode == randErrorCode) {//随机码错误，刷新随机码
                GarsadexCore.getMainHandler().post(new RefreshRunnable());
                return true;
            } else {
                SFLogN.info("SdpRandCodeManager", "handlerAuthFailed show error:" + message.mErrStr);
                dialog.dismiss();
            }
        }
        return false;
    }

    static final class Holder {
        private static final RandCodeManager instance = new RandCodeManager();
    }

    class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

    class ShowDialogRunnable implements Runnable {

        final SFBaseMessage message;

        ShowDialogRunnable(SFBaseMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Precondition: a message that reaches here must be an SFRandCodeMessage.
            // handleAuthProgress does not check the type, so any other message throws
            // ClassCastException on the main thread.
            SFRandCodeMessage tmp = (SFRandCodeMessage) message;
            dialog = new com.garsadex.sdk.randcode.dialog.RandCodeDialog(Foreground.get().getTopActivity(),
                    R.layout.dialog_sdk_graph_check_sdp,
                    tmp.getImageBytes());
            dialog.setTitle(resources.getString(R.string.rand_code_title));
            // The back key and outside taps do not close the dialog, so it closes through
            // dismissDialog or handleAuthFailed.
            dialog.setCancelable(false);
            dialog.setListener(new ShowDialogRunnable.Listener());
            dialog.show();
        }

        class Listener implements com.garsadex.sdk.randcode.dialog.RandCodeDialog.OnRandDialogListener {

            @Override
            public void onSuccess(String imageCode, SFAuthType authType) {
                doRandSecondaryAuth(imageCode, authType);
            }

            @Override
            public void onError(int code, String messageInfo) {
                SFLogN.info("SdpRandCodeManager", "OnRandDialogListener click onBack code:" + code);
                // The failure carries the dialog's code and text, is tagged AUTH_TYPE_RAND, and
                // reuses the server info from the message that opened the dialog.
                SFBaseMessage error = new SFBaseMessage(code, SFAuthType.AUTH_TYPE_RAND.intValue(), messageInfo, message.mServerInfo);
                authListener.onAuthFailed(error);
            }
        }

    }

    class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            SFLogN.info("SdpRandCodeManager", "handlerAuthFailed randcode updateUI");
            dialog.setLoadingState(false, true);
            // The dialog stays open with a new image, so the user can retry after a wrong code
            // instead of restarting auth.
            dialog.refreshRandCode();
        }
    }
}
