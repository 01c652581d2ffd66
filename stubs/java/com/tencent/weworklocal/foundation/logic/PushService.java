// Stand-in for the native core's PushService (outside code): the core's own long connection that
// the server pushes new messages through. Nothing is pushed here (the server is in memory); the
// service keeps whether the connection is started.
package com.tencent.weworklocal.foundation.logic;

import android.util.Log;

import com.tencent.weworklocal.foundation.common.NativeHandleHolder;

public class PushService extends NativeHandleHolder {

    private static final String TAG = "wwcore.Push";

    private boolean mStarted;

    PushService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public synchronized void start() {
        if (!mStarted) {
            mStarted = true;
            Log.i(TAG, "push connection started");
        }
    }

    public synchronized void stop() {
        if (mStarted) {
            mStarted = false;
            Log.i(TAG, "push connection stopped");
        }
    }
}
