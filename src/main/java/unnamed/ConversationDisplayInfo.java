/*
 * Interface for a conversation's display data: name, photo, account flags, corp ID, last active
 * time, summary, unread count and an attached User that can be read and replaced.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.msg.api.ConversationID;

public interface ConversationDisplayInfo {
    @Deprecated
    public String getDisplayName();

    public String getPhotoUrl();

    public boolean isWechat();

    public long getCorpId();

    public boolean isExternal();

    public boolean isDeleted();

    public long getLastActiveTime();

    public CharSequence getSummaryText();

    public int getUnreadCount();

    public boolean isHidden();

    public String getDisplayNameFor(ConversationID conversationID, boolean z);

    public User getUser();

    public void setUser(User user);
}
