package com.tencent.wework.setting.controller;

/**
 * Told by SettingStorageHelper2 of the app's storage sizes (bytes) once they are counted; manual is
 * true when the count follows a cleanup the user started.
 */
public interface ICacheStorageSizeCallback {
    void tryGetContentCacheSize(long downloadSize, boolean manual);

    void onSuccessInternal(long cacheSize, long apkSize, long downloadSize, long curTime, boolean manual);

    void onSuccess(long totalSize, long cacheSize, long downloadSize, long apkSize, long curTime, boolean manual);
}
