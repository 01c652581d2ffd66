package com.tencent.wework.enterprisemgr.utils;

import android.app.Activity;

import com.tencent.wework.common.utils.WwNetworkUtils;
import com.zwfw.YueZhengYi.R;

import unnamed.Logger2;
import unnamed.ToastUtil;

/** Checks of the corp's management screens. */
public class EnterpriseUtils {
    private static final String TAG = "EnterpriseUtils";

    private EnterpriseUtils() {
    }

    /**
     * Whether the search for a new friend (over the network) may start: not without a network,
     * in which case the user is told.
     */
    public static boolean networkSearchFriendInterceptor(Activity activity) {
        if (!WwNetworkUtils.isNetworkConnected()) {
            Logger2.w(TAG, "networkSearchFriendInterceptor no network");
            ToastUtil.show(R.string.wording_no_network_text);
            return false;
        }
        return true;
    }
}
