package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * The answer to "nobody answered, call again?": call again places the same call and brings the
 * page back to its calling page; cancel closes the page.
 */
public class RecallConfirmListener implements DialogInterface.OnClickListener {
    private final VoipCallActivity activity;

    public RecallConfirmListener(VoipCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && VoipManager.getController().recall()) {
            activity.startActivity(VoipCallActivity.obtainIntent(activity));
        } else {
            activity.finish();
        }
    }
}
