package unnamed;

import com.tencent.wework.msg.controller.ExternalGroupSettingActivity;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

/**
 * The end of leaving an external group (after its manager handed the group over): the settings
 * screen hears the core's answer.
 */
public class ExitConversationCallback implements ISuccessCallback {
    final ExternalGroupSettingActivity activity;

    public ExitConversationCallback(ExternalGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode) {
        activity.onExited(errorCode);
    }
}
