/*
 * Relays phone call state to a native audio device manager. addTelephoneObserver stores the native
 * handle and, if missing, creates one shared listener and monitor; the listener reports a call
 * start at once and a call end two seconds later through native methods; removeTelephoneObserver
 * releases the monitor. All state is static, so one observer serves the whole process. The
 * interrupt flag is set when a call starts and is cleared only by add, remove or reset, not when
 * the call ends.
 */
package com.tencent.xcast.audio;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.tencent.av.utils.PhoneStatusMonitor;

public class TelephoneObserver {
    private static PhoneStatusMonitor.PhoneStatusListener mPhoneStatusListener = null;
    private static PhoneStatusMonitor mPhoneStatusMonitor = null;
    /**
     * Native handle passed to both interruption callbacks; it stays 0 until addTelephoneObserver
     * sets it.
     */
    static long nativeAudioDeviceManager = 0;
    private static boolean mPhoneInterruptFlag = false;
    public static boolean getPhoneInterruptFlag() {
        return mPhoneInterruptFlag;
    }
    public static void resetPhoneInterruptFlag(){
        mPhoneInterruptFlag = false;
    }

    public static void addTelephoneObserver(Context context, long nativeAudioDeviceManager) {
        TelephoneObserver.nativeAudioDeviceManager = nativeAudioDeviceManager;
        if (null == mPhoneStatusListener) {
            mPhoneStatusListener = new MyPhoneStatusListener();
        }

        // A second add keeps the existing monitor, with its first context, but still replaces the
        // stored handle.
        if (null == mPhoneStatusMonitor) {
            mPhoneStatusMonitor = new PhoneStatusMonitor(context, mPhoneStatusListener);
        }

        mPhoneInterruptFlag = false;
    }

    public static void removeTelephoneObserver() {
        mPhoneInterruptFlag = false;
        if (null != mPhoneStatusMonitor) {
            mPhoneStatusMonitor.uninit();
            mPhoneStatusMonitor  = null;
        }
        // Cleared after the monitor is released, so the next add builds both again.
        mPhoneStatusListener = null;
    }

    static class MyPhoneStatusListener implements PhoneStatusMonitor.PhoneStatusListener {
        private MyPhoneStatusListener() {

        }
        @Override
        public void onCallStateChanged(boolean isCalling) {
            Log.w("MyPhoneStatusListener", "onCallStateChanged, isCalling:" + isCalling);
            if (isCalling) {
                onInterruptionBegan(nativeAudioDeviceManager);
                mPhoneInterruptFlag = true;
            } else {
                // Tell the native side the interruption is over after a short delay
                new Handler().postDelayed(new Runnable() { // from class: com.tencent.xcast.audio.TelephoneObserver.MyPhoneStatusListener.1
                    @Override // java.lang.Runnable
                    public void run() {
                        // The handle is read when the runnable runs, so a handle replaced within
                        // the two seconds is the one reported.
                        TelephoneObserver.onInterruptionEnded(TelephoneObserver.nativeAudioDeviceManager);
                    }
                }, 2000L);
            }
        }
    }

    private native static void onInterruptionBegan(long nativeAudioDeviceManager);
    native static void onInterruptionEnded(long nativeAudioDeviceManager);
}
