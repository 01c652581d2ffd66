package unnamed;

/**
 * Makes the app's face of the device's fingerprint sensor.
 */
public final class FingerprintFactory {

    private FingerprintFactory() {
    }

    public static FingerprintManagerProxy createInstance() {
        return new FingerprintManagerProxy();
    }
}
