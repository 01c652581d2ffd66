/*
 * Runs after a user lookup by ID. It logs the outcome, then builds a mention text for the stored
 * user and puts it into the fragment's edit bar, using the fragment's conversation ID and the edit
 * bar's text paint.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.msg.api.ConversationID;

public class ConversationUserNameCallback implements IGetUserByIdCallback {
    final MessageListFragment fragment;
    final long userId;

    public ConversationUserNameCallback(MessageListFragment fragment, long userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger.d("MessageListFragment", "onActivityResult", "ConversationEngine.getInstance().getUser", "userId", userId, "onResult", "errorCode", errorCode, "users", AppContext.describe(users));
        // The text is built and set even when errorCode is nonzero or users is empty, because only
        // the stored userId feeds it.
        CharSequence nameText = MessageManager.buildMentionText(userId, new ConversationID(MessageListFragment.getConversationId(fragment)), fragment.editBar.getTextPaint());
        fragment.editBar.setInputText(nameText);
    }
}
