package unnamed;

import android.text.TextUtils;

import com.tencent.weworklocal.foundation.callback.IModifyConversationNameCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

class ConversationRenameCallback implements IModifyConversationNameCallback {

    ConversationRenameCallback(ConversationNameInputListener owner) {
        this.owner = owner;
    }

    final ConversationNameInputListener owner;

    @Override
    public void onResult(int errorCode, Conversation conversation, String errorInfo) {
        // Zero means success and shows nothing; any other code toasts errorInfo, or the generic
        // modify-failed string when errorInfo is null or empty.
        if (errorCode != 0) {
            ToastUtil.showToast(TextUtils.isEmpty(errorInfo) ?
                    AppContext.getString(R.string.common_modify_failed) : errorInfo);
        }
    }
}
