/*
 * Looks up the contact who created the pinned top message and, if a display name is found, writes
 * it into the fragment's top message bar through the message_top_bar string. The name is resolved
 * in the context of the fragment's conversation ID.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.weworklocal.msg.api.ConversationID;
import com.zwfw.YueZhengYi.R;

/**
 * MessageListFragment中顶部消息作者更新器
 */
public class TopMessageAuthorUpdater implements Runnable {
    final MessageListFragment fragment;
    final MessageItem item;

    public TopMessageAuthorUpdater(MessageListFragment fragment, MessageItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        ContactCache.ContactInfo topMsgCreatorContactInfo =
                ConversationManager.getInstance().getContactById(item.getMessageExtra().topMsgCreatorId);
        // A missing contact gives a null author, which the isEmpty check catches, so the bar is
        // left unchanged.
        String author = topMsgCreatorContactInfo != null ? topMsgCreatorContactInfo.getDisplayName(new ConversationID(MessageListFragment.getConversationId(fragment)), false) : null;

        if (!TextUtils.isEmpty(author)) {
            String prompt = AppUtil.getString(R.string.message_top_bar, author);
            MessageListFragment.getTopMessageBar(fragment, true).setTopMessageAuthor(prompt);
        }
    }
}
