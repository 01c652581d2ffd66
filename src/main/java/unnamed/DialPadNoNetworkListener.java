package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The OK of the dial pad's no-network dialog: opens the phone's network settings over the dial
 * pad, which stays open.
 */
public class DialPadNoNetworkListener implements DialogInterface.OnClickListener {
    final Activity activity;

    public DialPadNoNetworkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Logger2.w("DialPadActivity", "no network settings", e.getMessage());
        }
    }
}
