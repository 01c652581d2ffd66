package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * PSTN calls: a phone number called at once over the phone network (the device's telephony),
 * not only handed to the dialer.
 */
public class PstnHelper {

    private PstnHelper() {
    }

    /**
     * Whether a PSTN call can be placed from this device: it has telephony with a SIM ready, the app
     * may call (CALL_PHONE granted) and a phone app answers tel: calls.
     */
    public static boolean isPstnEnabled() {
        Context context = AppContext.context;
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:")).resolveActivity(pm) != null;
    }
}
