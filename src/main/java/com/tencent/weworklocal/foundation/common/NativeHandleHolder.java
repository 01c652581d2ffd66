package com.tencent.weworklocal.foundation.common;

/**
 * Base of every Java object that fronts an object of the native core. The handle is the core's
 * key for that object; the wrapper passes it back on each native call.
 */
public class NativeHandleHolder {

    /** 0 means the wrapper is not (or no longer) bound to a core object. */
    protected long mNativeHandle;

    public long getNativeHandle() {
        return mNativeHandle;
    }
}
