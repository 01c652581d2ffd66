package com.tencent.weworklocal.api;

import com.tencent.mm.api.FutureCallback;
import com.tencent.wework.common.utils.FileUtil;

import unnamed.Logger2;

/**
 * The app's side of opening mini programs: their downloaded packages live under appbrand/.
 */
public final class ILocalLauncher {
    private static final ILocalLauncher sInstance = new ILocalLauncher();

    private ILocalLauncher() {
    }

    public static ILocalLauncher get() {
        return sInstance;
    }

    /** Deletes the mini program's local package so the next launch starts afresh; the callback hears the end. */
    public void clean(String username, String appid, int versionType, FutureCallback callback) {
        String dir = FileUtil.getRootPath("appbrand/" + appid + "_" + versionType);
        boolean deleted = FileUtil.delete(dir);
        Logger2.i("ILocalLauncher", "clean", username, dir, deleted);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
