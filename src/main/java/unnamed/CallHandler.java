package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

/**
 * The call page's messages: 1000, the tip has had its time (the tip line shows again what is due).
 */
public class CallHandler extends Handler {
    private final VoipCallActivity activity;

    public CallHandler(VoipCallActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000 && activity.getVoipUi() != null) {
            activity.getVoipUi().subtitleView.updateView();
        }
    }
}
