package com.zwfw.YueZhengYi.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.ShareUtils;

/**
 * Shares to WeChat: whether WeChat is on the device, a file or a web page sent to it.
 */
public class WXSDKEngine {
    private static final String TAG = "WXSDKEngine";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private static final WXSDKEngine sInstance = new WXSDKEngine();

    private WXSDKEngine() {
    }

    public static WXSDKEngine getInstance() {
        return sInstance;
    }

    /** WeChat is installed. */
    public boolean isWXAppInstalled() {
        Context context = AppContext.context;
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the file at path to WeChat, titled title (its size text and icon describe it there);
     * WXEntryActivity.isSuccessFlag waits for WeChat's answer. False when WeChat is not installed
     * or the file is not there.
     */
    public boolean shareFile(Activity activity, String path, String title, String sizeText, int iconResId,
            boolean toTimeline, String transaction) {
        if (activity == null || TextUtils.isEmpty(path) || !new File(path).isFile() || !isWXAppInstalled()) {
            Logger2.w(TAG, "shareFile", "cannot share", path);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, sizeText);
        try {
            WXEntryActivity.isSuccessFlag = -2;
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            WXEntryActivity.isSuccessFlag = -1;
            Logger2.w(TAG, "shareFile", e);
            return false;
        } catch (android.os.FileUriExposedException e) {
            WXEntryActivity.isSuccessFlag = -1;
            Logger2.w(TAG, "shareFile", e);
            return false;
        }
    }

    /**
     * Sends the web page at link (title, description, thumbnail) to a WeChat chat, or to the
     * timeline; WXEntryActivity.isSuccessFlag hears WeChat's answer (0 sent, else its result code).
     */
    public void shareWebPage(String title, String description, String link, Bitmap thumb, boolean toTimeline) {
        ShareUtils.shareWebPage(AppContext.context, link, title, description, null, thumb, toTimeline,
                new ShareUtils.ShareCallback() {
                    @Override
                    protected void onSuccess() {
                        WXEntryActivity.isSuccessFlag = 0;
                    }

                    @Override
                    protected void onFail(String msg) {
                        Logger2.w(TAG, "shareWebPage", msg);
                        WXEntryActivity.isSuccessFlag = WXEntryActivity.shareResultCode;
                    }
                });
    }

    /** Hears a mini program's step info (the text it answers with). */
    public interface StepInfoListener {
        void onStepInfo(String stepInfo);
    }

    /**
     * Opens the step-count mini program of that user name at path; the listener hears its step
     * info, or the launch's error.
     */
    public void a(String username, String path, StepInfoListener listener) {
        android.app.Activity activity = AppContext.getTopActivity();
        if (activity == null) {
            listener.onStepInfo("");
            return;
        }
        com.tencent.mm.api.IAppBrandLauncher.get().obtain(username, "").enterPath(path)
                .observeOn(new com.tencent.mm.api.FutureCallback() {
                    @Override
                    public void onError(int err, String errMsg) {
                        listener.onStepInfo(err + " " + errMsg);
                    }

                    @Override
                    public void onComplete() {
                        listener.onStepInfo("");
                    }
                }).launch(activity);
    }
}
