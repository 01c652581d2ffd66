/*
 * Dialog click listener whose switch has only a default branch, so any button index returns
 * without using the stored ConversationManager.
 */
package unnamed;

import android.content.DialogInterface;

class IgnoreClickListener
implements DialogInterface.OnClickListener {
    final ConversationManager engine;

    IgnoreClickListener(ConversationManager conversationManager) {
        this.engine = conversationManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        switch (n) {
            default: {
                return;
            }
        }
    }
}
