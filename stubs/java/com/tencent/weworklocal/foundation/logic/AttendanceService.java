// Stand-in for the native core's AttendanceService (outside code): the faces users registered for
// attendance check-in. The data file registers none, so every query answers with no face and the
// app offers to add one.
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.callback.ICommonStringCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import wwcore.Core;

public class AttendanceService extends NativeHandleHolder {

    public static final int ERR_NOT_LOGIN = 1;

    AttendanceService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static AttendanceService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAttendanceService();
    }

    /**
     * The registered faces of the users, as "vid:url" parts joined by commas (only the users that
     * have one); here none has, so the text is empty.
     */
    public void getUserFace(long[] vids, long corpId, boolean fromServer, final ICommonStringCallback callback) {
        final int code = Core.get().lookup(mNativeHandle, Core.ProfileState.class).isLogined() ? 0 : ERR_NOT_LOGIN;
        Core.get().postToMain(() -> callback.onResult(code, ""));
    }
}
