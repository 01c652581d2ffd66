// Stand-in for the embedded security SDK's entry (outside code, com.garsadex.sdk.SFMobileSecuritySDK):
// a plain VPN gateway in memory. Any non-empty auth code (or session) authenticates and gives a new
// session; the code FAILING_CODE fails with 2005 (a retryable failure); logout answers 0. Auth and
// logout results come later on the main looper, as a gateway's answers would. initSDK starts the
// SDK's own parts (GarsadexCore: the config asset, the foreground listener).
package com.garsadex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFLogoutType;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSetSpaConfigListener;
import com.garsadex.sdk.utils.SFLogN;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SFMobileSecuritySDK {
    /** The auth code the stand-in gateway refuses with 2005. */
    public static final String FAILING_CODE = "expired_code";
    public static final long ERR_AUTH_EXPIRED = 2005;

    private static final String TAG = "SFMobileSecuritySDK";
    private static final SFMobileSecuritySDK sInstance = new SFMobileSecuritySDK();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<SFLogoutListener> mLogoutListeners = new ArrayList<>();
    private SFAuthResultListener mAuthResultListener;
    private volatile SFAuthStatus mAuthStatus = SFAuthStatus.AuthStatusNone;
    private volatile String mSession = "";

    public static SFMobileSecuritySDK getInstance() {
        return sInstance;
    }

    public void initSDK(Context context, SFSDKMode mode, int authFlags, Map<String, Object> extra) {
        GarsadexCore.init2(context);
        SFLogN.info(TAG, "initSDK mode:" + mode + " flags:" + authFlags);
    }

    public void setAuthResultListener(SFAuthResultListener listener) {
        mAuthResultListener = listener;
    }

    public void registerLogoutListener(SFLogoutListener listener) {
        if (!mLogoutListeners.contains(listener)) {
            mLogoutListeners.add(listener);
        }
    }

    /** Authenticates at the gateway with a third-party code (params "code"). */
    public void startThirdAuth(String url, Map<String, String> params) {
        auth(url, params == null ? null : params.get("code"));
    }

    /** Authenticates at the gateway with a session of an earlier sign-in. */
    public void startSessionAuth(String url, String session) {
        auth(url, session);
    }

    private void auth(final String url, final String code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SFAuthResultListener listener = mAuthResultListener;
                if (TextUtils.isEmpty(code) || FAILING_CODE.equals(code)) {
                    mAuthStatus = SFAuthStatus.AuthStatusNone;
                    mSession = "";
                    if (listener != null) {
                        listener.onAuthFailed(new SFBaseMessage(ERR_AUTH_EXPIRED, "认证已过期", url));
                    }
                    return;
                }
                mSession = UUID.randomUUID().toString().replace("-", "");
                mAuthStatus = SFAuthStatus.AuthStatusAuthOk;
                if (listener != null) {
                    listener.onAuthSuccess(new SFBaseMessage(0, "", url));
                }
            }
        });
    }

    public SFAuthStatus getAuthStatus() {
        return mAuthStatus;
    }

    public String getSession() {
        return mSession;
    }

    public void logout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mAuthStatus = SFAuthStatus.AuthStatusNone;
                mSession = "";
                for (SFLogoutListener listener : new ArrayList<>(mLogoutListeners)) {
                    listener.onLogout(SFLogoutType.USER_LOGOUT, new SFBaseMessage(0, "", ""));
                }
            }
        });
    }

    /** The gateway's SPA secret: an empty config is refused (1), any other is taken. */
    public static void setSpaConfig(String spaConfig, SFSetSpaConfigListener listener) {
        boolean ok = !TextUtils.isEmpty(spaConfig);
        listener.onSetSpaConfig(String.valueOf(ok), new SFBaseMessage(ok ? 0 : 1, ok ? "" : "SPA配置为空", ""));
    }

    public void setWhiteAppList(String[] apkHashArr, String[] apkNameArr) {
        // The stand-in guards no app traffic, so the list is only noted.
        SFLogN.info(TAG, "setWhiteAppList: " + (apkHashArr == null ? 0 : apkHashArr.length));
    }

    /** The stand-in installs no hooks, so there is nothing to restore. */
    public boolean restoreHooker() {
        return true;
    }

    public String getSDKLogDir() {
        return SFLogN.getLogBasePath();
    }
}
