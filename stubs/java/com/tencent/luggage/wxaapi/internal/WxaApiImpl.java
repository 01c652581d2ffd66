// Stand-in for the mini-program host SDK's API implementation (outside code,
// com.tencent.luggage.wxaapi.internal.WxaApiImpl): records each launch and answers its listener OK.
package com.tencent.luggage.wxaapi.internal;

import android.content.Context;
import android.util.Log;

import com.tencent.luggage.util.UIUtilsInterface;
import com.tencent.luggage.wxaapi.DebugApi;
import com.tencent.luggage.wxaapi.LaunchWxaAppResult;
import com.tencent.luggage.wxaapi.LaunchWxaAppResultListener;
import com.tencent.luggage.wxaapi.WxaApi;
import com.tencent.luggage.wxaapi.internal.launch.WxaAppLaunchListenersStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WxaApiImpl implements WxaApi, DebugApi {
    private static final String TAG = "WxaApiImpl";

    private final String mHostAppId;
    private final List<Launch> mLaunches = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean mDebugEnabled;

    public WxaApiImpl(Context context, String hostAppId) {
        mHostAppId = hostAppId;
    }

    @Override
    public String getHostAppId() {
        return mHostAppId;
    }

    @Override
    public DebugApi getDebugApi() {
        return this;
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        mDebugEnabled = enabled;
    }

    @Override
    public boolean isDebugEnabled() {
        return mDebugEnabled;
    }

    @Override
    public void launchByRequest(Context context, String wxaAppID, int versionType, String enterPath, long requestTimestamp) {
        mLaunches.add(new Launch(wxaAppID, versionType, enterPath, requestTimestamp));
        Log.i(TAG, "launch " + wxaAppID + " v" + versionType + " " + enterPath + ": recorded, no runtime");
        LaunchWxaAppResultListener listener = WxaAppLaunchListenersStore.popRequest(requestTimestamp);
        if (listener != null) {
            listener.onLaunchResult(wxaAppID, versionType, requestTimestamp, LaunchWxaAppResult.OK);
        }
    }

    @Override
    public List<Launch> getLaunches() {
        return new ArrayList<>(mLaunches);
    }

    /** One recorded launch. */
    public static final class Launch {
        public final String wxaAppID;
        public final int versionType;
        public final String enterPath;
        public final long requestTimestamp;

        Launch(String wxaAppID, int versionType, String enterPath, long requestTimestamp) {
            this.wxaAppID = wxaAppID;
            this.versionType = versionType;
            this.enterPath = enterPath;
            this.requestTimestamp = requestTimestamp;
        }
    }

    /** Process-wide switches of the runtime. */
    public static final class Global {
        private static volatile boolean sForceUseNativeMap;
        private static volatile UIUtilsInterface sUIUtils;

        private Global() {
        }

        public static void setForceUseNativeMap(boolean force) {
            sForceUseNativeMap = force;
        }

        /** The host's answers to the runtime's UI questions (dark mode, cutout, status bar). */
        public static void setUIUtils(UIUtilsInterface uiUtils) {
            sUIUtils = uiUtils;
        }

        public static UIUtilsInterface getUIUtils() {
            return sUIUtils;
        }
    }

    public static final class WxaApiUtils {
        private static long sLastTimestamp;

        private WxaApiUtils() {
        }

        /** A launch's request key: the current time in ms, unique within the process. */
        public static synchronized long generateLaunchTimestamp() {
            sLastTimestamp = Math.max(System.currentTimeMillis(), sLastTimestamp + 1);
            return sLastTimestamp;
        }

        /** Reports an API call's outcome (to the log: the runtime's report server is not here). */
        public static void reportCallApi(String api, boolean success, String wxaAppID, int versionType) {
            Log.i(TAG, "report " + api + " " + wxaAppID + " v" + versionType + " success:" + success);
        }
    }
}
