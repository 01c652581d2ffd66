/*
 * Reads and writes the logged-in user's local configuration through native code. The login info
 * comes back as protobuf bytes and is parsed into WwLoginKeys.LocalLoginInfo. Saving passes the
 * Profile's own native handle instead of serialized data. Countdown values are stored and read by
 * the pair of an int type and a source string.
 */
package com.tencent.weworklocal.foundation.logic;

import com.tencent.weworklocal.foundation.common.NativeHandleHolder;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

import unnamed.Logger2;

/**
 * 登录用户配置信息管理逻辑
 */
public class LoginConfigManager extends NativeHandleHolder {

    String TAG = "LoginConfigManager";
    public LoginConfigManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Any exception from the native call or from protobuf parsing is logged and swallowed, so this
     * returns null on failure and callers must check for it.
     */
    public WwLoginKeys.LocalLoginInfo getLocalLoginInfo() {
        WwLoginKeys.LocalLoginInfo info = null;
        try {
            info = WwLoginKeys.LocalLoginInfo.parseFrom(nativeLocalLoginInfo(mNativeHandle));
        } catch (Exception e) {
            Logger2.w(TAG, "getLocalLoginInfo", e);
        }
        return info;
    }

    public void saveLocalLoginInfo(Profile profile) {
        // Only the profile's native handle crosses into native code; a null profile throws before
        // the native call is made.
        nativeSaveLocalLoginInfo(mNativeHandle,profile.getNativeHandle());
    }

    public int getCountDownWithSource(int countDownType,String source) {
        return nativeGetCountDownWithSource(mNativeHandle,countDownType,source);
    }


    /**
     * The end time is passed as a double; getCountDownWithSource later reads a value back, as an
     * int, for the same type and source pair.
     */
    public void saveCountDownWithSource(int countDownType,String source, double end_time) {
        nativeSaveCountDownWithSource(mNativeHandle,countDownType,source,end_time);
    }

    native byte[] nativeLocalLoginInfo(long handle);
    native void nativeSaveLocalLoginInfo(long handle,long profile_handle);
    private native int nativeGetCountDownWithSource(long handle_,int countDownType,String source);
    private native void nativeSaveCountDownWithSource(long handle_,int countDownType,String source,double end_time);

}
