/*
 * Wraps a conversation-operation callback for an add-members request. It logs the error code and
 * message, then forwards all three arguments to the wrapped callback if one was given. After that,
 * when a conversation with more than 100 members comes back, it posts a conversation-update event
 * through the app event center.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class AddMembersCallback implements ICommonConversationOperateCallback {
  final ContactSorter settingEngine;
  final ICommonConversationOperateCallback callback;

  AddMembersCallback(ContactSorter sorter, ICommonConversationOperateCallback icommonconversationoperatecallback) {
    settingEngine = sorter;
    callback = icommonconversationoperatecallback;
  }

  @Override
  public void onResult(int i, Conversation conversation, String s) {
    Logger2.i("GroupSettingEngine", new Object[] { "AddMemebersMergeWxFriend errorCode",
      Integer.valueOf(i), "errMsg", s });
    if (callback != null) {
      callback.onResult(i, conversation, s);
    }
    // The wrapped callback sees the result before the event is posted. A null conversation skips
    // the post whatever the code is.
    if (conversation != null && conversation.getMemberCount() > 100) {
      AppContext.getEventCenter().post("event_topic_conversation_updata", 104, 0, 0, conversation);
    }
  }
}
