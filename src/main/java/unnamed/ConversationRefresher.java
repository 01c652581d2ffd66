/*
 * Process-wide single instance whose refreshOnce refreshes, with argument true, every non-null
 * valid conversation in the manager's list, on its first call only; the public initialized flag
 * guards that pass.
 */
package unnamed;

import java.util.Iterator;

public class ConversationRefresher {

    private static ConversationRefresher sInstance = new ConversationRefresher();
    private long lastRefreshTime = 0;
    public boolean initialized = false;

    public static ConversationRefresher getInstance() {
        return sInstance;
    }

    private ConversationRefresher() {
    }

    public void refreshOnce(boolean isFromOnResume) {
        long currentTime = System.currentTimeMillis();
        // Set before the loop, so a call made while conversations refresh does not start a second
        // pass.
        if (!this.initialized) {
            this.initialized = true;
            Iterator it = ConversationManager.getInstance().getConversationList().iterator();
            while (it.hasNext()) {
                Conversation2 conversation = (Conversation2) it.next();
                if (conversation != null && conversation.isValid()) {
                    conversation.refresh(true);
                }
            }
        }
        if (currentTime - this.lastRefreshTime > 60000) {
            this.lastRefreshTime = currentTime;
        }
    }
}
