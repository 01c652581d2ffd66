package com.tencent.wework.foundation.model;

/**
 * The core's request for the device location (weather assistant push), settled once by the app
 * with a position or an error code.
 */
public class WeatherAssistantPushLocationPromise {

    private boolean mSettled;
    private double mLatitude;
    private double mLongitude;
    private int mErrorCode;

    /** Settles with a position; later calls are ignored. */
    public synchronized void resolve(double latitude, double longitude) {
        if (mSettled) {
            return;
        }
        mSettled = true;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /** Settles with an error (non-zero); later calls are ignored. */
    public synchronized void reject(int errorCode) {
        if (mSettled) {
            return;
        }
        mSettled = true;
        mErrorCode = errorCode;
    }

    public synchronized boolean isSettled() {
        return mSettled;
    }

    public synchronized double getLatitude() {
        return mLatitude;
    }

    public synchronized double getLongitude() {
        return mLongitude;
    }

    /** 0 after resolve. */
    public synchronized int getErrorCode() {
        return mErrorCode;
    }
}
