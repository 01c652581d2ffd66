/*
 * Wraps a native file-check component addressed by mNativeHandle. Protobuf requests and statuses
 * are serialized with MessageNano.toByteArray before they cross into native code. Results come
 * back either as return values or through the callbacks passed in, which are handed over
 * unchanged. getService fetches the instance held by the current profile's service manager.
 */
package com.tencent.weworklocal.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.callback.IFileCheckStateCallback;
import com.tencent.weworklocal.foundation.callback.IFtnProgressCallback;
import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;

import java.util.List;

public class FileCheckService extends NativeHandleHolder {
    public static FileCheckService getService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFileCheckService();
    }

    /**
     * The handle is stored as given and becomes the first argument of every native call below.
     */
    public FileCheckService(long nativeHandle) {
        this.mNativeHandle = nativeHandle;
    }

    /**
     * req is serialized to bytes before the call, and progressCallback and fileCheckStCallback go
     * to native code as they are.
     */
    public void doFileCheck(Crtxcgi.FileCheckChainsReq req, IFtnProgressCallback progressCallback, IFileCheckStateCallback fileCheckStCallback) {
        nativeDoFileCheckChains(this.mNativeHandle, MessageNano.toByteArray(req), progressCallback, fileCheckStCallback);
    }

    public int getFileCheckType(boolean isRead, boolean isSend) {
        return nativeGetFileCheckType(this.mNativeHandle, isRead, isSend);
    }

    /**
     * Decided in Java without calling native code: only msgType 4 or 36 returns true, so for
     * example 5 returns false.
     */
    public boolean isMessageForward(int msgType) {
        return 4 == msgType || 36 == msgType;
    }

    public boolean isMessageNeedCheck(int msgType) {
        return nativeIsMessageNeedCheck(this.mNativeHandle, msgType);
    }

    public void queryFileCheckResult(long msgId, String FileId, IFileCheckStateCallback fileCheckStCallback) {
        nativeQueryFileCheckResult(this.mNativeHandle, msgId, FileId, fileCheckStCallback);
    }

    public void updateFileCheckPass(long msgId, String FileId, ICommonResultCallback commonCallback) {
        nativeUpdateFileCheckPass(this.mNativeHandle, msgId, FileId, commonCallback);
    }

    /**
     * Serializes each CheckFileStatus to its own byte array in list order, and a null or empty
     * list sends a zero-length outer array rather than null. Example: a list of 3 statuses gives a
     * byte[3][] holding the three encodings.
     */
    public int getCheckResultCodeByList(List<Crtxcgi.CheckFileStatus> check_file_status_list) {
        byte[][] rtxcheck_file_status_array = new byte[0][];
        if (check_file_status_list != null && !check_file_status_list.isEmpty()) {
            rtxcheck_file_status_array = new byte[check_file_status_list.size()][];
            for (int i = 0; i < check_file_status_list.size(); i++) {
                rtxcheck_file_status_array[i] = MessageNano.toByteArray(check_file_status_list.get(i));
            }
        }
        return nativeGetCheckResultCodeByList(this.mNativeHandle, rtxcheck_file_status_array);
    }

    private native void nativeDoFileCheckChains(long nativeHandle, byte[] reqData, IFtnProgressCallback progressCallback, IFileCheckStateCallback stateCallback);

    private native int nativeGetCheckResultCodeByList(long nativeHandle, byte[][] statusArray);

    private native int nativeGetFileCheckType(long nativeHandle, boolean isRead, boolean isSend);

    private native boolean nativeIsMessageNeedCheck(long nativeHandle, int msgType);

    private native void nativeQueryFileCheckResult(long nativeHandle, long msgId, String fileId, IFileCheckStateCallback stateCallback);

    private native void nativeUpdateFileCheckPass(long nativeHandle, long msgId, String fileId, ICommonResultCallback commonCallback);
}
