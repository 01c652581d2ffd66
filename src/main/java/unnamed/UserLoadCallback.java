/*
 * Runs after a user lookup finishes and inserts a mention of that user into the fragment's edit
 * bar. The error code and users array are only logged and do not change the flow, so the mention
 * is built from userId even on failure. It then updates the view state, refreshes user info,
 * focuses the editor and records a statistic.
 */
package unnamed;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.msg.api.ConversationID;

public class UserLoadCallback implements IGetUserByIdCallback {
    final MessageListFragment fragment;
    final long userId;

    public UserLoadCallback(MessageListFragment fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger2.d("MessageListFragment", "onTPFEvent", "ConversationEngine.getInstance().getUser", "userId", userId, "onResult", "errorCode", errorCode, "users", AppContext.describe(users));
        MessageListFragment.updateViewState(fragment, false, false, true);
        fragment.editBar.insertText(MessageManager.buildMentionText(userId, new ConversationID(MessageListFragment.getConversationId(fragment)), fragment.editBar.getTextPaint()));
        MessageListFragment.refreshUserInfo(fragment);
        fragment.editBar.requestEditFocus();
        StatisticsUtil.report(78502618, "cue_portrait", 1);
    }
}
