package com.tencent.wework.setting.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.R;

import java.io.File;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.AppContext;
import unnamed.BackgroundExecutor;
import unnamed.CacheController;
import unnamed.Logger2;
import unnamed.ThreadUtil2;

/**
 * Counts the app's storage for the storage screen: everything the app keeps (its data folder and
 * its files folder), the cache (CacheController's folders), the downloaded files and the rest.
 * The counts run on the background executor; the sizes are kept in flows and handed to the size
 * callback on the main thread.
 */
public class SettingStorageHelper2 {
    private static final String TAG = "SettingStorageHelper2";

    private final MutableStateFlow<Long> mStorageSize = StateFlowKt.MutableStateFlow(0L);
    private final MutableStateFlow<Long> mCacheSize = StateFlowKt.MutableStateFlow(0L);
    private final MutableStateFlow<Long> mDownloadSize = StateFlowKt.MutableStateFlow(0L);
    private final MutableStateFlow<Long> mOtherSize = StateFlowKt.MutableStateFlow(0L);
    private ICacheStorageSizeCallback mSizeCallback;
    private boolean mAutoClean;

    public StateFlow<Long> storageSizeFlow() {
        return mStorageSize;
    }

    public StateFlow<Long> cacheSizeFlow() {
        return mCacheSize;
    }

    public StateFlow<Long> downloadSizeFlow() {
        return mDownloadSize;
    }

    public StateFlow<Long> otherSizeFlow() {
        return mOtherSize;
    }

    /** Sets the callback and starts a count (after a cleanup when the auto-clean flag is set). */
    public void setSizeCallback(ICacheStorageSizeCallback callback) {
        mSizeCallback = callback;
        BackgroundExecutor.execute(() -> {
            if (mAutoClean) {
                CacheController.getInstance().clear();
            }
            count(false);
        });
    }

    /** The device is short of space: the cache is cleaned before the count. */
    public void setAutoCleanFlag(boolean flag) {
        mAutoClean = flag;
    }

    /** Cleans the cache under the screen's progress dialog, counts again, then dismisses the dialog. */
    public void openCacheCleanup(SuperActivity activity) {
        activity.showProgress(AppContext.getString(R.string.storage_cleaning));
        BackgroundExecutor.execute(() -> {
            CacheController.getInstance().clear();
            count(true);
            ThreadUtil2.runOnMainThread(activity::dismissProgress);
        });
    }

    private void count(boolean manual) {
        File data = new File(FileUtil.getAppDataDir()).getAbsoluteFile();
        File root = new File(FileUtil.getRootDir()).getAbsoluteFile();
        long total = folderSize(data);
        if (!root.getPath().startsWith(data.getPath() + "/")) {
            total += folderSize(root);
        }
        long cache = CacheController.getInstance().getCacheSize();
        long download = folderSize(new File(FileUtil.getFileDownloadDir()));
        long apk = new File(String.valueOf(AppContext.context.getApplicationInfo().sourceDir)).length();
        Logger2.i(TAG, "count", total, cache, download, apk, manual);
        mStorageSize.setValue(total);
        mCacheSize.setValue(cache);
        mDownloadSize.setValue(download);
        mOtherSize.setValue(Math.max(total - cache - download, 0L));
        long now = System.currentTimeMillis();
        final long totalSize = total;
        ThreadUtil2.runOnMainThread(() -> {
            if (mSizeCallback != null) {
                mSizeCallback.onSuccess(totalSize, cache, download, apk, now, manual);
            }
        });
    }

    /** The bytes of the files in the folder and its sub-folders (0 for a missing folder). */
    public static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }
}
