// Stand-in for the native core's QyDiskService (outside code): the corp cloud disk's operation
// reports and the storage a file is downloaded from. Files are kept in clear in this core, in one
// store, so a file downloads under its own key.
package com.tencent.weworklocal.foundation.logic;

import android.util.Log;

import com.tencent.weworklocal.foundation.callback.ICommonThreeStringCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

import java.util.Arrays;

import wwcore.Core;

public class QyDiskService extends NativeHandleHolder {

    private static final String TAG = "wwcore.QyDisk";

    public static final int ERR_NOT_LOGIN = 1;
    public static final int ERR_NO_FILE = 2;

    QyDiskService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The current profile's service. */
    public static QyDiskService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetQyDiskService();
    }

    private boolean isLogined() {
        return Core.get().lookup(mNativeHandle, Core.ProfileState.class).isLogined();
    }

    /** Reports an operation on cloud disk files (4 forwarded, 6 downloaded, ...) to the server's log. */
    public void QyDiskReport(int operation, String[] fileIds) {
        Log.i(TAG, "report " + operation + " " + Arrays.toString(fileIds));
    }

    /**
     * Moves a file to the storage of the given type for download. The callback gets (code, local
     * path, id to download under, file key); here the file stays where it is, under its key.
     */
    public void ChangeStorageIdForDownload(final String fileKey, int storageType, final ICommonThreeStringCallback callback) {
        final int code = !isLogined() ? ERR_NOT_LOGIN : fileKey == null || fileKey.isEmpty() ? ERR_NO_FILE : 0;
        Core.get().postToMain(() -> callback.onResult(code, "", code == 0 ? fileKey : "", fileKey));
    }
}
