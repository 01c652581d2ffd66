// Stand-in for the device's fingerprint sensor (android.hardware.fingerprint.FingerprintManager on a phone): a sensor with enrolled fingers that a test or the run harness touches with touch(fingerId).
package wwdevice;

import java.util.HashSet;
import java.util.Set;

/**
 * The sensor: present with one enrolled finger (id 1) unless set otherwise. The app listens for
 * one finger at a time; a touch of an enrolled finger is recognised and ends the scan, any other
 * finger is not recognised and the scan goes on. Cancelling a scan tells its listener.
 */
public final class FingerprintSensor {

    /** Hears the outcome of a scan. */
    public interface Listener {
        void onRecognized(int fingerId);

        void onNotRecognized();

        void onCanceled();
    }

    public static final int DEFAULT_FINGER = 1;

    private static boolean sHardwareDetected = true;
    private static final Set<Integer> sEnrolled = new HashSet<>();
    private static Listener sListener;

    static {
        sEnrolled.add(DEFAULT_FINGER);
    }

    private FingerprintSensor() {
    }

    public static synchronized boolean isHardwareDetected() {
        return sHardwareDetected;
    }

    public static synchronized boolean hasEnrolledFingerprints() {
        return sHardwareDetected && !sEnrolled.isEmpty();
    }

    /** Starts a scan for the listener; a scan still running for another listener is cancelled. */
    public static void listen(Listener listener) {
        Listener previous;
        synchronized (FingerprintSensor.class) {
            previous = sListener;
            sListener = listener;
        }
        if (previous != null && previous != listener) {
            previous.onCanceled();
        }
    }

    /** Ends the listener's scan, if it is the one running. */
    public static void cancel(Listener listener) {
        synchronized (FingerprintSensor.class) {
            if (sListener != listener || listener == null) {
                return;
            }
            sListener = null;
        }
        listener.onCanceled();
    }

    public static synchronized boolean isListening() {
        return sListener != null;
    }

    // The device's side: what the user does with the phone.

    /**
     * A finger touches the sensor. Returns whether a scan heard it; the listener is told on the
     * calling thread.
     */
    public static boolean touch(int fingerId) {
        Listener listener;
        boolean recognized;
        synchronized (FingerprintSensor.class) {
            listener = sListener;
            if (listener == null) {
                return false;
            }
            recognized = sHardwareDetected && sEnrolled.contains(fingerId);
            if (recognized) {
                sListener = null;
            }
        }
        if (recognized) {
            listener.onRecognized(fingerId);
        } else {
            listener.onNotRecognized();
        }
        return true;
    }

    public static synchronized void setHardwareDetected(boolean detected) {
        sHardwareDetected = detected;
    }

    /** The fingers enrolled in the system settings; none at all for an empty list. */
    public static synchronized void setEnrolledFingers(int... fingerIds) {
        sEnrolled.clear();
        for (int id : fingerIds) {
            sEnrolled.add(id);
        }
    }

    /** Back to a present sensor with the default finger and no scan (between tests). */
    public static synchronized void reset() {
        sHardwareDetected = true;
        sEnrolled.clear();
        sEnrolled.add(DEFAULT_FINGER);
        sListener = null;
    }
}
