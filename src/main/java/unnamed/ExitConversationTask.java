package unnamed;

import com.tencent.wework.msg.controller.ExternalGroupSettingActivity;
import com.tencent.weworklocal.foundation.callback.IExitConversationCallback;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * The core's answer to an external group's exit, handed on as its error code to the callback the
 * settings screen gave.
 */
public class ExitConversationTask implements IExitConversationCallback {
    final ExternalGroupSettingActivity activity;
    final ISuccessCallback callback;

    public ExitConversationTask(ExternalGroupSettingActivity activity, ISuccessCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation, String errMsg) {
        Logger2.i("ExternalGroupSettingActivity", "exitConversation", errorCode, errMsg);
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}
