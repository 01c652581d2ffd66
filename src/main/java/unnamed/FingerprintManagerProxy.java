package unnamed;

import wwdevice.FingerprintSensor;

/**
 * The app's face of the device's fingerprint sensor: whether it can be used, and one
 * authentication at a time. The callback hears of every unrecognised finger (the scan goes on),
 * of the recognised one (the scan ends) and of a cancelled scan.
 */
public class FingerprintManagerProxy {
    private static final String TAG = "FingerprintManager";

    /** The error of a cancelled authentication (as the platform's FINGERPRINT_ERROR_CANCELED). */
    public static final int ERROR_CANCELED = 5;

    public interface AuthenticationCallback {
        void onAuthenticationSucceeded();

        void onAuthenticationFailed();

        void onAuthenticationError(int errorCode);
    }

    private SensorListener mListener;

    FingerprintManagerProxy() {
    }

    /** The device has a fingerprint sensor. */
    public boolean isAvailable() {
        return FingerprintSensor.isHardwareDetected();
    }

    /** The sensor knows at least one finger (enrolled in the system settings). */
    public boolean hasEnrolledFingerprints() {
        return FingerprintSensor.hasEnrolledFingerprints();
    }

    /** Starts listening for a finger; an authentication still running is cancelled first. */
    public void authenticate(AuthenticationCallback callback) {
        cancel();
        mListener = new SensorListener(callback);
        Logger2.i(TAG, "authenticate");
        FingerprintSensor.listen(mListener);
    }

    /** Cancels the running authentication; its callback gets ERROR_CANCELED. */
    public void cancel() {
        SensorListener listener = mListener;
        mListener = null;
        if (listener != null) {
            FingerprintSensor.cancel(listener);
        }
    }

    private final class SensorListener implements FingerprintSensor.Listener {
        private final AuthenticationCallback mCallback;

        SensorListener(AuthenticationCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onRecognized(int fingerId) {
            if (mListener == this) {
                mListener = null;
            }
            Logger2.i(TAG, "authentication succeeded");
            mCallback.onAuthenticationSucceeded();
        }

        @Override
        public void onNotRecognized() {
            Logger2.i(TAG, "authentication failed: finger not recognised");
            mCallback.onAuthenticationFailed();
        }

        @Override
        public void onCanceled() {
            if (mListener == this) {
                mListener = null;
            }
            mCallback.onAuthenticationError(ERROR_CANCELED);
        }
    }
}
