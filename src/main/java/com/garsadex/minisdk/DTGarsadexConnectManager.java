/*
 * A process-wide singleton whose only work is forwarding initSDK to the YZYMiniSDKMgr singleton;
 * the instance is built when SingletonHolder is first loaded, which the first getInstance call
 * triggers.
 */
package com.garsadex.minisdk;

import android.content.Context;

import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;

public class DTGarsadexConnectManager {

    private static final String TAG = "DTGarsadexConnectManager";

    private DTGarsadexConnectManager () {
    }

    public static DTGarsadexConnectManager getInstance() {
        return SingletonHolder.instance;
    }

    public void initSDK(Context context) {
        YZYMiniSDKMgr.getInstance().initSDK(context);
    }

    public static class SingletonHolder {
        private static DTGarsadexConnectManager instance = new DTGarsadexConnectManager();

        private SingletonHolder() {
        }
    }
}
