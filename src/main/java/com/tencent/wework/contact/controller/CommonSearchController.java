package com.tencent.wework.contact.controller;

import android.os.Handler;
import android.os.Looper;

import unnamed.Logger2;
import unnamed.StringUtil;

/**
 * Paces CommonSearchFragment's list: answers arriving close together are shown by one refresh
 * posted after a delay, and the network (the server's users) is searched once per key.
 */
public class CommonSearchController {
    private static final String TAG = "CommonSearchController";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CommonSearchFragment mFragment;
    private final CommonSearchEngine mEngine;
    private Runnable mPendingRefresh;
    /** The key the network was searched for; the network is searched once per key. */
    private String mNetworkSearchedKey;

    public CommonSearchController(CommonSearchFragment fragment, CommonSearchEngine engine) {
        mFragment = fragment;
        mEngine = engine;
    }

    /** Shows the list after delay ms; a refresh already waiting is kept (it shows the newest rows too). */
    public void postRefresh(String reason, long delay) {
        if (mPendingRefresh != null) {
            return;
        }
        postRefreshDelayed(reason, delay, false, false);
    }

    /**
     * Shows the list after delay ms. rebuild builds the rows again from the engine's results first
     * (as a final answer); replace drops a refresh already waiting.
     */
    public void postRefreshDelayed(final String reason, long delay, final boolean rebuild, boolean replace) {
        if (mPendingRefresh != null) {
            if (!replace) {
                return;
            }
            mHandler.removeCallbacks(mPendingRefresh);
        }
        final String key = mEngine.getSearchKey();
        mPendingRefresh = new Runnable() {
            @Override
            public void run() {
                mPendingRefresh = null;
                if (!key.equals(mEngine.getSearchKey())) {
                    return;
                }
                Logger2.d(TAG, "refresh", reason, "rebuild", rebuild);
                mFragment.showSearchResult(rebuild);
            }
        };
        mHandler.postDelayed(mPendingRefresh, delay);
    }

    public boolean hasPendingRefresh() {
        return mPendingRefresh != null;
    }

    /** Drops the refresh waiting (a new key). */
    public void cancel() {
        if (mPendingRefresh != null) {
            mHandler.removeCallbacks(mPendingRefresh);
            mPendingRefresh = null;
        }
    }

    /** The network may still be searched for the current key. */
    public boolean isNetworkSearchEnabled() {
        String key = mEngine.getSearchKey();
        return !StringUtil.isEmpty(key) && !key.equals(mNetworkSearchedKey);
    }

    /** Searches the server's users for the key (once per key unless force). */
    public void searchNetwork(String key, boolean force) {
        String searchKey = key == null ? "" : key.trim();
        if (StringUtil.isEmpty(searchKey) || (!force && searchKey.equals(mNetworkSearchedKey))) {
            return;
        }
        mNetworkSearchedKey = searchKey;
        if (!searchKey.equals(mEngine.getSearchKey())) {
            mEngine.search(searchKey, mEngine.getScene(), true, true);
        } else {
            mEngine.searchServer();
        }
    }
}
