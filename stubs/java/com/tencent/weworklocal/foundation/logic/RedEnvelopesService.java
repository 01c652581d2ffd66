// Stand-in for the native core's RedEnvelopesService (outside code): red envelopes and gifts
// (礼事). The in-memory server holds none, so a detail query finds nothing.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import wwcore.Core;

public class RedEnvelopesService extends NativeHandleHolder {

    public static final int ERR_NOT_LOGIN = 1;
    /** No red envelope has this id and ticket. */
    public static final int ERR_NOT_FOUND = 2;

    RedEnvelopesService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static RedEnvelopesService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRedEnvelopesService();
    }

    /** The details of a gift by its id and ticket; the callback gets (success, code, result). */
    public void queryLishiDetail(String hongBaoId, String ticket, int ticketType, int scene,
            final IRedEnvelopesQueryDetailCallBack callback) {
        final int code = Core.get().lookup(mNativeHandle, Core.ProfileState.class).isLogined() ? ERR_NOT_FOUND : ERR_NOT_LOGIN;
        Core.get().postToMain(() -> callback.onResult(false, code, null));
    }
}
