package unnamed;

import com.tencent.wework.msg.controller.ExternalGroupSettingActivity;
import com.tencent.weworklocal.foundation.callback.ICoversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

/**
 * The group settings engine's news of the external group: each change shows on the settings
 * screen at once.
 */
public class ConversationDataCallback implements ICoversationOperateCallback {
    final ExternalGroupSettingActivity activity;

    public ConversationDataCallback(ExternalGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Conversation conversation) {
        if (!activity.isFinishing()) {
            activity.refreshView();
        }
    }
}
