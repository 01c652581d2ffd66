/*
 * Turns a remote permission check into a plain yes or no for the stored callback. When allowed, it
 * logs and reports true. When refused, it opens the contact detail screen for the stored user in
 * the same-corp scene, then logs and reports false, so the caller always gets an answer.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback2;
import com.tencent.weworklocal.foundation.model.User;

/**
 * The error code is ignored; only the boolean decides the outcome.
 */
class PermissionCheckCallback
implements ICommonBooleanCallback2 {
    final ConversationManager engine;
    final ICommonBooleanCallback callback;
    final Context context;
    final User user;

    PermissionCheckCallback(ConversationManager conversationManager, ICommonBooleanCallback iCommonBooleanCallback, Context context, User user) {
        this.engine = conversationManager;
        this.callback = iCommonBooleanCallback;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onResult(int errorCode, boolean allowed) {
        if (allowed) {
            Logger2.log(Log.INFO, "ConversationEngine", "checkVoipPermission remote DirectChat");
            this.callback.onResult(true);
        } else {
            // The detail screen is started before the callback fires, so the caller's false branch
            // runs after that screen has been requested.
            ContactDetailActivity.start(this.context, this.user, 0, 0, false, UserSceneType.sUserSceneType_SameCorp);
            Logger2.log(Log.INFO, "ConversationEngine", "checkVoipPermission remote RequestChatApply");
            this.callback.onResult(false);
        }
    }
}
