package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.zwfw.YueZhengYi.R;

/**
 * App-wide events shown on the top screen.
 */
public class GlobalEvents {
    private static final String TAG = "WwGlobalEvent";

    private GlobalEvents() {
    }

    /**
     * The session is no longer valid (signed in elsewhere, password changed, ...): a dialog asks the
     * user to log in again (ReloginDialogListener).
     */
    public static class ReloginPrompt {
        private AlertDialog mDialog;

        /** Shows the prompt over the activity with the core's message (empty: the default one). */
        public void showReloginDialog(Activity activity, String message) {
            if (activity == null || activity.isFinishing() || (mDialog != null && mDialog.isShowing())) {
                return;
            }
            Logger2.i(TAG, "showReloginDialog() " + activity.getClass().getSimpleName());
            mDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.relogin_title)
                    .setMessage(message == null || message.isEmpty() ? activity.getString(R.string.relogin_message) : message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.relogin_button, new ReloginDialogListener(this, activity))
                    .show();
        }
    }
}
