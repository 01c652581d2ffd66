package com.tencent.weworklocal.foundation.callback;

/**
 * Result of converting ids between the local and the cloud service: dstIds[i] belongs to srcIds[i].
 */
public interface IConvertCloudServiceIdsCallback {
    void onResult(int errorCode, long[] srcIds, long[] dstIds);
}
