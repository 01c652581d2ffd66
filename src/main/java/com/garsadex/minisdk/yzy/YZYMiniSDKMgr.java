/*
 * Wraps SFMobileSecuritySDK in a single shared instance that starts and stops VPN authentication
 * and passes the results to listeners. initSDK must run first, because it registers this object as
 * the SDK's auth-result and logout listener. _startVPN stores the pending start listener and the
 * requested address. It then begins a session or third-party auth, and the result comes back
 * through onAuthSuccess, onAuthFailed or onAuthProgress, each of which calls the listener and then
 * clears it. stopVPN stores its listener and calls logout, and onLogout reports the result to it.
 * isVPNOnline counts as online only when the SDK reports AuthStatusAuthOk and the address matches
 * the one last started.
 */
package com.garsadex.minisdk.yzy;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.minisdk.DTGarsadexStartVpnListener;
import com.garsadex.minisdk.DTGarsadexStopVpnListener;
import com.garsadex.minisdk.VpnSetSpaConfigCallBack;
import com.garsadex.sdk.SFMobileSecuritySDK;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSetSpaConfigListener;
import com.garsadex.sdk.utils.SFLogN;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton that receives the SDK's auth and logout results. It holds at most one
 * pending start listener; all pending stop listeners get the logout result.
 */
public class YZYMiniSDKMgr implements SFAuthResultListener, SFLogoutListener {
    /**
     * These are the integer result codes passed to start listeners; value() returns the number
     * given in each constant's declaration.
     */
    public enum ErrCodeEnum {
        DTSF_SUCCESS(0),
        DTSF_PARM_ERROR(1),
        DTSF_LOGIN_FAILED(3), // 登录认证失败
        DTSF_LOGIN_RETRYABLE_FAILED(5), // 登录认证失败，可以尝试登录， 如session过期，token过期，密码错误等(请重启小程序重试)
        DTSF_UNKNOWN_ERROR(-2); // 未知错误;

        private int value = 0;
        ErrCodeEnum(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * This version string is used only in the initSDK log line.
     */
    private static final String MiniSDKVersion = "Mini_MaipApp_2022090101";

    public static YZYMiniSDKMgr getInstance() {
        return YZYMiniSDKMgr.SingletonHolder.instance;
    }

    //DTGarsadexStartVpnListener实例不能为空，否则认证结果没有返回处。
    // 当前发起认证的vpn地址
    private static String mCurStartVPNAddress = "";

    /**
     * A non-null value means a start is in progress. Each auth callback clears it after invoking
     * it, and _startVPN refuses new starts while it is set.
     */
    DTGarsadexStartVpnListener mStartVpnListener = null;
    private DTGarsadexStopVpnListener mStopVpnListener = null;
    /**
     * Copy-on-write lets onLogout remove entries while it iterates over the list.
     */
    private final List<DTGarsadexStopVpnListener> mEarlierStopListeners = new CopyOnWriteArrayList<DTGarsadexStopVpnListener>();

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, once on the first
     * getInstance call, and class initialization is thread-safe.
     */
    static class SingletonHolder {
        private static YZYMiniSDKMgr instance = new YZYMiniSDKMgr();

        private SingletonHolder() {}
    }

    private static final String TAG = "YZYMiniSDKMgr";

    private YZYMiniSDKMgr() {}

    public boolean restoreHooker(){
        return SFMobileSecuritySDK.getInstance().restoreHooker();
    }

    // 使用session开启认证
    public void startVPNWithSession(Context context, String vpnAddress, final String sessionofESAccountAuth, DTGarsadexStartVpnListener startVpnListener) {
       // Passing true selects startSessionAuth instead of the third-party auth map.
       _startVPN(context, vpnAddress, sessionofESAccountAuth, startVpnListener, true);
    }

    // 注销vpn，结果通过 onLogout 异步回调
    public void stopVPN(final Context context, String vpnAddress, DTGarsadexStopVpnListener stopVpnListener) {
        SFLogN.info(TAG, "enter stopVPN");
        // With a null context the call returns without storing or calling the listener, so that
        // listener never gets a result.
        if (null == context) {
            return;
        }

        // Replaces any stop still pending. The earlier listener is kept and gets the same result.
        if (mStopVpnListener != null) {
            mEarlierStopListeners.add(mStopVpnListener);
        }
        mStopVpnListener = stopVpnListener;
        SFMobileSecuritySDK.getInstance().logout();
    }

    public boolean isVPNOnline(String vpnAddress) {
        SFLogN.info(TAG, "isVPNOnline:" +vpnAddress);

        // Empty or null addresses are reported offline without querying the SDK.
        if(TextUtils.isEmpty(vpnAddress)) {
            return false;
        }

        boolean ret = false;
        SFAuthStatus authStatus =  SFMobileSecuritySDK.getInstance().getAuthStatus();
        if (authStatus == SFAuthStatus.AuthStatusAuthOk) {
            ret = true;
        }
        SFLogN.info(TAG, "isVPNOnline:" + ret);

        if(ret) {
            if (!vpnAddress.equalsIgnoreCase(mCurStartVPNAddress)) {
                SFLogN.info(TAG, "authOK but vpnaddress changed from " + mCurStartVPNAddress + " to " + vpnAddress + ", return VPN OFFLINE");
                return false;
            }
        }

        return ret;
    }

    //获取指定vpn地址的会话
    public String getVPNSession(String vpnAddress) {
        // Returns an empty string, not null, when the address is not online.
        if (isVPNOnline(vpnAddress)) {
            SFLogN.info(TAG, "getVPNSession is online");
            return SFMobileSecuritySDK.getInstance().getSession();
        }
        SFLogN.info(TAG, "getVPNSession not online");
        return "";
    }

    //获取vpn会话
    public String getVPNSession() {
        // Uses the last started address, so this fails until _startVPN has issued an auth.
        if(TextUtils.isEmpty(mCurStartVPNAddress)) {
            SFLogN.error2(TAG, "getVPNSession failed", "VPNAddress is empty");
            return "";
        }
        String session = "";
        if (isVPNOnline(mCurStartVPNAddress)) {
            SFLogN.info(TAG, "getVPNSession is online");
            session =  SFMobileSecuritySDK.getInstance().getSession();
        }else{
            SFLogN.info(TAG, "getVPNSession not online");
        }
        return session;
    }

    //参数context 一定要传ApplicationContext，避免activity 等内存泄漏
    public void initSDK(Context context) {
        if (null == context) {
            SFLogN.error2(TAG, "initSDK fail", "parameter empty");
            return;
        }
        // The auth and logout listeners are registered only after initialization. Without this
        // method, the onAuth* and onLogout methods below are never wired to the SDK, and pending
        // listeners are never called.
        SFMobileSecuritySDK.getInstance().initSDK(context, SFSDKMode.MODE_VPN, 10, null);
        SFLogN.info(TAG, "enter initSDK ,sdk version:" + MiniSDKVersion);
        SFMobileSecuritySDK.getInstance().setAuthResultListener(this);

        //注册退出回调函数
        SFMobileSecuritySDK.getInstance().registerLogoutListener(this);
    }

    //获取SDK日志保存路径
    public String getSDKLogDir(){
        return SFMobileSecuritySDK.getInstance().getSDKLogDir();
    }

    /**
     * 统一认证错误处理函数
     */
    @Override
    public void onAuthFailed(SFBaseMessage message) {
        SFLogN.error2(TAG, "auth failed",  "errMsg: "+ message.mErrStr + ",mErrCode: " + message.mErrCode);
        // 根据message.mErrCode区分可重试的认证失败
        int retCode = ErrCodeEnum.DTSF_LOGIN_FAILED.value();
        // When no start is pending, the failure is only logged.
        if (mStartVpnListener != null) {
            switch ((int) message.mErrCode) {
                // These five SDK codes map to the retryable code 5, and every other code maps to
                // 3. For example, mErrCode 2006 gives 5, and 9999 gives 3.
                case 2005:
                case 2006:
                case 2008:
                case 4001:
                    retCode = ErrCodeEnum.DTSF_LOGIN_RETRYABLE_FAILED.value();
                    break;
                case 1001:
                    retCode = ErrCodeEnum.DTSF_LOGIN_RETRYABLE_FAILED.value();
                    break;
                default: {
                    retCode = ErrCodeEnum.DTSF_LOGIN_FAILED.value();
                    break;
                }
            }

            mStartVpnListener.onStartVpnCallBack(retCode, message.mErrStr);
            // Clearing the listener lets the next _startVPN call proceed.
            mStartVpnListener = null;
        }
    }

    @Override
    public void onAuthProgress(SFAuthType type, SFBaseMessage message) {
        // Any request for a further auth step ends the pending start with code -2.
        SFLogN.error2(TAG, "auth failed", "not support next auth: " + type);
        // 不支持辅助认证，直接返回错误
        if (mStartVpnListener != null) {
            mStartVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_UNKNOWN_ERROR.value(), "服务端错误配置辅助认证");
            mStartVpnListener = null;
        }
    }

    @Override
    public void onAuthSuccess(SFBaseMessage message) {
        // 认证成功后，稍等片刻再确认认证状态并回调结果
        SFLogN.info(TAG, "auth success");
        if (mStartVpnListener != null) {
            // The result is not reported directly: a background task waits 200 ms and then
            // rechecks the SDK's auth status.
            ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt cuts the wait short, and the status check still runs.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }

                    boolean isAuthOk = false;
                    SFAuthStatus authStatus =  SFMobileSecuritySDK.getInstance().getAuthStatus();
                    if (authStatus == SFAuthStatus.AuthStatusAuthOk) {
                        isAuthOk = true;
                    }
                    SFLogN.info(TAG, "isVPNOnline:" + isAuthOk);

                    // Reports 0 if the status is AuthStatusAuthOk and 5 (retryable) otherwise;
                    // both paths clear the pending listener.
                    if (isAuthOk) {
                        SFLogN.info(TAG, "auth success callback");
                        mStartVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_SUCCESS.value(), "success");
                        mStartVpnListener = null;
                    } else {
                        SFLogN.info(TAG, "auth failed callback");
                        mStartVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_LOGIN_RETRYABLE_FAILED.value(), "文件操作异常");
                        mStartVpnListener = null;
                    }
                }
            });
        }
    }

    // 设置服务端spa配置
    public void setSpaConfig(String spaConfig, final VpnSetSpaConfigCallBack callback) {
        // A null callback returns before the SDK is called, so no config is set.
        if (callback == null) {
            SFLogN.error2(TAG, "setSpaConfig failed", "params listener is null");
            return;
        }
        // This is a static SDK call; the callback receives mErrCode truncated to int, the result
        // string and the error text.
        SFMobileSecuritySDK.setSpaConfig(spaConfig, new SFSetSpaConfigListener() {
            @Override
            public void onSetSpaConfig(String result, SFBaseMessage message) {
                SFLogN.info(TAG, "result:" + result + ", " + message.toString());
                callback.setSpaSecretCallBack((int) message.mErrCode, result, message.mErrStr);
            }
        });
    }

    // 设置白名单应用列表
    public void setWhiteAppList(String[] apkHashArr, String[] apkNameArr) {
        SFMobileSecuritySDK.getInstance().setWhiteAppList(apkHashArr, apkNameArr);
    }

    // 开启认证
    public void startVPN(Context context, String vpnAddress, String spaStrKey, DTGarsadexStartVpnListener startVpnListener) {
        _startVPN(context, vpnAddress, spaStrKey, startVpnListener, false);
    }

    private void _startVPN(Context context, String vpnAddress, String spaStrKey, DTGarsadexStartVpnListener startVpnListener, boolean linuxServer) {
        // A second start while one is pending is refused, and its listener gets an error.
        if (mStartVpnListener != null) {
            SFLogN.warn2(TAG, "startVPN fail", "it's staring VPN, please wait");
            if (startVpnListener != null) {
                startVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_UNKNOWN_ERROR.value(), "it's staring VPN, please wait");
            }
            return;
        }

        if (null == startVpnListener) {
            SFLogN.error2(TAG, "startVPN fail", "listener empty");
            return;
        }

        // Any missing context, address or key is reported to the listener as code 1.
        if (null == context || TextUtils.isEmpty(vpnAddress) || spaStrKey == null || TextUtils.isEmpty(spaStrKey)) {
            SFLogN.error2(TAG, "startVPN fail", "parameter empty");
            startVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_PARM_ERROR.value(), "必须参数为空错误");
            return;
        }
        // Used only in the log line: "1" marks the session flow.
        String isEs = linuxServer ? "1" : "0";

        // 只记录参数长度，不记录参数内容
        int keylen = spaStrKey.length();
        String log = String.valueOf(keylen);
        SFLogN.info(TAG, String.format("enter startVPN:%s, withSession:%s, param:%s", vpnAddress, isEs, log));

        // If the address is already online, success is reported immediately, and neither the
        // pending listener nor the stored address changes.
        if (!YZYMiniSDKMgr.getInstance().isVPNOnline(vpnAddress)) {
            mStartVpnListener = startVpnListener;

            // The address is stored before normalization, which is why isVPNOnline compares
            // against the raw form.
            YZYMiniSDKMgr.mCurStartVPNAddress =  vpnAddress;
            // 统一转换为https地址
            String httpsUrl = vpnAddress;
            if(!httpsUrl.startsWith("https://"))
            {
                int iPos = httpsUrl.indexOf("//");
                if (iPos == -1) {
                    httpsUrl = "https://" + httpsUrl;
                }else{
                    httpsUrl = "https:"+httpsUrl.substring(iPos);
                }
            }

            if (linuxServer) {
                SFMobileSecuritySDK.getInstance().startSessionAuth(httpsUrl, spaStrKey);
            } else {
                // The third-party flow sends the key as "code" with authType "auth/qywechat".
                Map<String, String> map = new HashMap<String, String>();
                map.put("authType", "auth/qywechat");
                map.put("code", spaStrKey);
                SFMobileSecuritySDK.getInstance().startThirdAuth(httpsUrl, map);
            }
        } else {
            SFLogN.info(TAG, "vpn is already suc");
            startVpnListener.onStartVpnCallBack(ErrCodeEnum.DTSF_SUCCESS.value(), "success");
        }
    }

    /**
     * 退出函数回调返回函数
     *
     * @param type    退出类型
     * @param message 退出信息
     */
    @Override
    public void onLogout(SFLogoutType type, SFBaseMessage message) {
        SFLogN.info(TAG, "logout resultCode: " + message.mErrCode + "， resultStr:" + message.mErrStr);
        // The current stop listener is notified first, then the earlier ones in the order they
        // were added.
        if (mStopVpnListener != null) {
            mStopVpnListener.onStopVpnCallBack((int)message.mErrCode);
            mStopVpnListener = null;
        }
        // Iteration runs over a snapshot, and each listener is removed before it is called, so no
        // listener is notified twice for one logout.
        for (DTGarsadexStopVpnListener earlier : mEarlierStopListeners) {
            mEarlierStopListeners.remove(earlier);
            earlier.onStopVpnCallBack((int)message.mErrCode);
        }
    }

}
