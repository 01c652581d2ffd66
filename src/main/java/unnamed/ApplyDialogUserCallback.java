/*
 * Completes showMessageApplyDialog: when the user lookup returns, it opens the apply input dialog
 * titled with that user's display name and aimed at the user's remote id, without checking the
 * error code.
 */
package unnamed;

import android.content.Context;

import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

final class ApplyDialogUserCallback implements IGetUserCallback {
    final Context context;

    ApplyDialogUserCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(int errorCode, User user) {
        MessageRuleHelper.showApplyDialogWithTitle(this.context, AppContext.getString(R.string.apply_chat_user_message_chat_apply_title, user.getDisplayName()), user.getRemoteId());
    }
}
