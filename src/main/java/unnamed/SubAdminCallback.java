/*
 * Callback for a sub-admin change. It logs the result and, on success with a conversation, stores
 * that conversation through ConversationManager. Then, if a result callback was given, it posts a
 * SubAdminCallbackTask to the main thread with a delay argument of 5 to pass the error code on.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.weworklocal.foundation.callback.ICommonResultCallback;
import com.tencent.weworklocal.foundation.model.Conversation;

class SubAdminCallback implements ICommonConversationOperateCallback {
  final ContactSorter settingEngine;
  final ICommonResultCallback callback;

  SubAdminCallback(ContactSorter sorter, ICommonResultCallback icommonresultcallback) {
    settingEngine = sorter;
    callback = icommonresultcallback;
  }

  @Override
  public void onResult(int i, Conversation conversation, String s) {
    Logger.d("GroupSettingEngine", "setSubAdmin errorCode", Integer.valueOf(i), "errMsg", s);
    // updateConversations is called before the forwarding task is scheduled. A failure code or a
    // null conversation skips the update but still forwards the code.
    if (i == 0 && conversation != null) {
      ConversationManager.getInstance().updateConversations((new Conversation[] { conversation }));
    }
    if (callback != null) {
      ThreadUtil2.runOnMainThread(new SubAdminCallbackTask(this, i), 5L);
    }
  }
}
