/*
 * Runs deferred conversation-list work when the main message queue goes idle, driven by three
 * flags on the shared ConversationManager. Inside one SettingEngine batch it refreshes every
 * entry's state if pendingRefreshAll is set. It then either re-sorts the list or updates recent
 * time descriptions, and always persists the list. Returning false removes the handler from the
 * queue, so it runs once per registration.
 */
package unnamed;

import android.os.MessageQueue;

import com.tencent.wework.setting.model.SettingEngine;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.pb.WwConversation;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;

import java.util.Collections;

class DelayedWorkHandler
implements MessageQueue.IdleHandler {
    final ConversationManager engine;

    DelayedWorkHandler(ConversationManager conversationManager) {
        this.engine = conversationManager;
    }

    @Override
    public boolean queueIdle() {
        long l = System.currentTimeMillis();
        SettingEngine.beginBatch();
        if (this.engine.pendingRefreshAll) {
            for (ConversationItem conversation2 : this.engine.conversations) {
                conversation2.refreshState();
            }
            this.engine.pendingRefreshAll = false;
        }
        // Sorting and time-description updates exclude each other: when a sort is pending, time
        // descriptions are left alone in this run.
        if (this.engine.pendingSort) {
            for (ConversationItem conversation2 : this.engine.conversations) {
                Conversation conversation = conversation2.getRawConversation();
                // Conv extras are applied before sorting only to entries that have a raw
                // conversation, fewer than 100 unread, and a last message matching the stored one.
                if (conversation == null || conversation2.getUnreadCount() >= 100) continue;
                WwMessage.Message message = conversation.getLastMessage();
                if (message == null || !conversation2.matchesLastMessage(message, false)) continue;
                WwConversation.Extras extras = conversation.getConvExtra();
                if (extras == null) continue;
                conversation2.applyConvExtra(extras);
            }
            Collections.sort(this.engine.conversations, this.engine.conversationComparator);
            this.engine.onSorted();
        } else if (this.engine.pendingTimeDesc) {
            long l2 = System.currentTimeMillis();
            for (ConversationItem conversation3 : this.engine.conversations) {
                // Seconds become milliseconds here. An entry five days old sits 432000000 ms back,
                // below the 345600000 ms cutoff, and is skipped.
                long l3 = conversation3.getLastTimestampSeconds() * 1000L;
                // only entries from the last four days get a fresh time description
                if (l3 < l2 - 345600000L) continue;
                conversation3.updateTimeDesc(l3);
            }
            this.engine.pendingTimeDesc = false;
        }
        this.engine.persistConversations();
        SettingEngine.endBatch();
        AppLog.w("ConversationEngine", "doDelayWork: ", System.currentTimeMillis() - l, this.engine.pendingTimeDesc, this.engine.pendingRefreshAll, this.engine.pendingSort);
        // Clearing all three flags after the log also drops a pendingTimeDesc that the sort branch
        // left untouched, so it does not carry over to the next idle run.
        this.engine.pendingRefreshAll = false;
        this.engine.pendingSort = false;
        this.engine.pendingTimeDesc = false;
        return false;
    }
}
