package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;

import java.util.Comparator;

/**
 * Orders of the picker's conversation rows.
 */
public class ConversationSort {
    private ConversationSort() {
    }

    /**
     * Recent conversations as the chat list shows them: pinned ones first, then by the time of the
     * last message (the creation time for one without messages), newest first. Rows without a
     * conversation go last.
     */
    public static class RecentComparator implements Comparator<ContactItem> {
        private int totalCount;

        /** The number of rows being sorted (logged with the sort). */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            Logger2.d("ConversationSort", "RecentComparator sort", totalCount);
        }

        @Override
        public int compare(ContactItem left, ContactItem right) {
            WwConversation.Conversation a = infoOf(left);
            WwConversation.Conversation b = infoOf(right);
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            if (a.isStickied != b.isStickied) {
                return a.isStickied ? -1 : 1;
            }
            return Long.compare(lastTime(b), lastTime(a));
        }

        private static WwConversation.Conversation infoOf(ContactItem item) {
            Conversation2 conversation = item == null ? null : item.getConversation();
            return conversation == null ? null : conversation.getInfo();
        }

        private static long lastTime(WwConversation.Conversation info) {
            return info.lastMessage != null && info.lastMessage.sendTime != 0 ? info.lastMessage.sendTime : info.createTime;
        }
    }
}
