/*
 * Gives the device brand from Build.BRAND, with null turned into an empty string.
 */
package unnamed;

import android.os.Build;

/**
 * Facts about the device.
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}
