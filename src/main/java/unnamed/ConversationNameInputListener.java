package unnamed;

import android.text.TextUtils;

import com.tencent.wework.msg.views.MessageListGuideNameGroupItemView;

public class ConversationNameInputListener implements InputDialogUtil.InputDialogCallback {

    public ConversationNameInputListener(MessageListGuideNameGroupItemView groupItemView, Conversation2 conversation) {
        this.groupItemView = groupItemView;
        this.conversation = conversation;
    }

    final MessageListGuideNameGroupItemView groupItemView;
    final Conversation2 conversation;

    @Override
    public boolean onInputFinish(boolean canceled, String newName) {
        if (!canceled) {
            // Null becomes empty and whitespace is trimmed, so null or "   " is ignored; the same
            // trimmed value is the name sent.
            if (!TextUtils.isEmpty(StringUtil.nullToEmpty(newName).trim())) {
                ConversationManager.modifyConversationName(conversation.getConversation(),
                        StringUtil.nullToEmpty(newName).trim(), new ConversationRenameCallback(this));
            }
        }
        // Returns true on every path, including cancel and blank input.
        return true;
    }
}
