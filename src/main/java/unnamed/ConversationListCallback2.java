/*
 * Handles a conversation-list result by pinning the first conversation to the top. Once pinning
 * reports success, it opens that conversation through the current profile's conversation service.
 * Control passes from onResult to the SetTop completion lambda and then to showFirstConversation.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$15;
import com.tencent.weworklocal.foundation.callback.IConversationListCallback;
import com.tencent.weworklocal.foundation.logic.Application;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.Conversation;

public class ConversationListCallback2 implements IConversationListCallback {
    final DebugFlagSettingActivity2$15 activity;
    public ConversationListCallback2(DebugFlagSettingActivity2$15 _activity) {
        activity = _activity;
    }

    
@Override
public void onResult(int code, Conversation[] conversations) {
                    // Acts only on code 0 with at least one conversation; any other code, or an
                    // empty array, does nothing.
                    if (code == 0 && conversations.length>0) {
                        ConversationService.getService().SetTop(
                                conversations[0], true, (code1, conversation) -> {
                                    showFirstConversation(conversations, code1, conversation);
                                });
                    }
                }

/**
 * Runs from the SetTop completion, where code is the pin result; the conversation opened is
 * conversations[0] from the original list, not the conversation argument.
 */
private static void showFirstConversation(Conversation[] conversations, int code, Conversation conversation) {
                    if (code == 0) {
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                                .GetConversationService().ShowConversation(conversations[0]);
                    }
                }

}
