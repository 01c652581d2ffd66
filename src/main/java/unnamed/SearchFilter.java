/*
 * Result filter for conversation search. It keeps null entries, drops deleted or hidden
 * conversations, and otherwise keeps only groups, single chats and folders.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.contact.model.DataSearchHelper;

public class SearchFilter implements DataSearchHelper.ResultFilter {
    final CommonSelectFragment fragment;

    public SearchFilter(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public boolean accept(Conversation2 conversation2) {
        // A null conversation is accepted, not rejected.
        if (conversation2 == null) {
            return true;
        }
        // Deleted or hidden wins even over the group, single chat or folder check below.
        if (conversation2.isDeleted() || conversation2.isHidden()) {
            return false;
        }
        if (conversation2.isGroup() || conversation2.isSingleChat() || conversation2.isFolder()) {
            return true;
        }
        return false;
    }
}
