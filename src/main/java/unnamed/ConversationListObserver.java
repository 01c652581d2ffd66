/*
 * Observes the conversation service for the main activity and turns its events into activity
 * updates. Added conversations, or a sync that reaches state 1, refresh the list and mark sync
 * finished. A move from state 3 to state 4 refreshes the list, marks sync unfinished and shows the
 * sync-failed dialog. After every sync-state change, message 101 goes out through the activity's
 * event handler.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.observer.IConversationListObserver;

public class ConversationListObserver implements IConversationListObserver {
    final WwMainActivity activity;

    public ConversationListObserver(WwMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Property reloads are ignored.
     */
    @Override
    public void OnReloadConvsProperty() {
    }

    @Override
    public void onAddConversations(Conversation[] cs) {
        Logger2.d("WwMainActivity", "onAddConversations");
        WwMainActivity.setHasConversations(true);
        WwMainActivity.refreshConversationList(activity);
        WwMainActivity.setSyncFinished(activity,true);
    }

    @Override
    public void OnSyncStateChanged(int oldState, int newState) {
        Logger2.log(Log.INFO, "WwMainActivity", "convSyncState, oldState: " + oldState + ", newState: " + newState);
        switch (newState) {
            // State 1 counts as a completed sync.
            case 1:
                    WwMainActivity.refreshConversationList(activity);
                    WwMainActivity.setSyncFinished(activity,true);
                    break;
                case 4:
                    // State 4 counts as a failure only when it follows state 3; any other move
                    // into state 4 changes nothing here.
                    if (oldState == 3) {
                        WwMainActivity.refreshConversationList(activity);
                        WwMainActivity.setSyncFinished(activity,false);
                        WwMainActivity.showSyncFailedDialog(activity, true);
                        break;
                    }
                    break;
        }
        // Sent for every new state, including states that no case handles.
        WwMainActivity.getEventHandler(activity).sendMessage(101,0 ,0 ,null ,null);
    }


    /**
     * Leaving a conversation is only logged.
     */
    @Override
    public void onExitConversation(Conversation conv) {
        Logger2.d("WwMainActivity", "onExitConversation");
    }
}
