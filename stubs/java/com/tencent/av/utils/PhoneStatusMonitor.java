// Stand-in for the AV SDK's PhoneStatusMonitor (outside code): tells its listener when a phone call
// starts or ends, by listening to the call state of android.telephony.TelephonyManager.
package com.tencent.av.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStatusMonitor {

    private static final String TAG = "PhoneStatusMonitor";

    public interface PhoneStatusListener {
        /** isCalling: a call rings or is off the hook; false once the phone is idle again. */
        void onCallStateChanged(boolean isCalling);
    }

    private final TelephonyManager mTelephonyManager;
    private PhoneStateListener mStateListener;

    @SuppressWarnings("deprecation")
    public PhoneStatusMonitor(Context context, final PhoneStatusListener listener) {
        mTelephonyManager = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null || listener == null) {
            return;
        }
        mStateListener = new PhoneStateListener() {
            private boolean mCalling;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                boolean calling = state != TelephonyManager.CALL_STATE_IDLE;
                if (calling != mCalling) {
                    mCalling = calling;
                    listener.onCallStateChanged(calling);
                }
            }
        };
        try {
            mTelephonyManager.listen(mStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.w(TAG, "no permission to watch the call state", e);
            mStateListener = null;
        }
    }

    /** Stops listening. */
    @SuppressWarnings("deprecation")
    public void uninit() {
        if (mTelephonyManager != null && mStateListener != null) {
            mTelephonyManager.listen(mStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mStateListener = null;
    }
}
