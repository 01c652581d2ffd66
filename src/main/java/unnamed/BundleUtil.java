package unnamed;

import android.os.Bundle;

/**
 * Reads the values of a JS call's arguments, which come as text (see JsApi2.dispatch).
 */
public class BundleUtil {

    private BundleUtil() {
    }

    /** The value under key as an int (a number or its text); defaultValue when absent or no number. */
    public static int getInteger(Bundle bundle, String key, int defaultValue) {
        Object value = bundle == null ? null : bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
