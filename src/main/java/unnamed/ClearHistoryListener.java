/*
 * Handles a tap on the clear-history dialog. Only the positive button goes on, and only when the
 * fragment yields a conversation. The core then clears that conversation's messages and reports
 * back through the callback. The callback logs the result code, shows a failure toast on any
 * nonzero code, and on zero clears MessageManager's cache.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.zwfw.YueZhengYi.R;

/**
 * The app settings' clear-history confirmation: the confirm button clears the messages of the
 * app's conversation in the core.
 */
public class ClearHistoryListener implements DialogInterface.OnClickListener {
    final OpenApiDetailFragment fragment;

    public ClearHistoryListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative, neutral or any other button value leaves the history as it is.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        Conversation conversation = OpenApiDetailFragment.getConversation(fragment);
        // A null conversation ends the tap with no request, toast or log.
        if (conversation == null) {
            return;
        }
        ConversationService.getService().ClearConvMsgs(conversation, errorCode -> {
            Logger2.i("OpenApiDetailFragment", "clearHistory", errorCode);
            if (errorCode != 0) {
                ToastUtil.show(AppContext.getString(R.string.open_api_setting_failed));
            } else {
                MessageManager.clearCache();
            }
        });
    }
}
