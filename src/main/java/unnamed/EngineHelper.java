package unnamed;

import wwdevice.VoipEngine;

/**
 * Opens and releases the call engine's media devices for the call page.
 */
public class EngineHelper {

    private EngineHelper() {
    }

    public static boolean isReady() {
        return VoipEngine.isOpen();
    }

    public static void init() {
        VoipEngine.open();
    }

    /** Releases the devices; a call still on ends. */
    public static void release() {
        VoipEngine.close();
    }
}
