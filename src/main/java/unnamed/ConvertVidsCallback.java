/*
 * Listener that runs after a vid conversion finishes. It logs the error code and then calls
 * MessageListActivity.createGroupConversation with an empty string, the stored users, the
 * conversation id and the activity callback. It also passes the value 1 and the need-apply and
 * forbid vid arrays. The conversation is created whatever errorCode is, so a failed conversion
 * does not stop creation.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.model.User;

class ConvertVidsCallback implements SaasVidConverter.ConvertResultListener {
  final ContactSorter settingEngine;
  final User[] users;
  final long conversationId;
  final MessageListActivity.CreateConversationCallback activityCallback;
  final long[] needApplyVids;
  final long[] forbidVids;

  ConvertVidsCallback(ContactSorter sorter, User[] userArray, long l,
    MessageListActivity.CreateConversationCallback createCallback, long[] applyVids,
    long[] blockedVids) {
    settingEngine = sorter;
    users = userArray;
    conversationId = l;
    activityCallback = createCallback;
    needApplyVids = applyVids;
    forbidVids = blockedVids;
  }

  @Override
  public void onResult(int errorCode) {
    Logger2.i("GroupSettingEngine", new Object[] { "createGroupConversation convertSaasVids, errorCode : ",
      Integer.valueOf(errorCode) });
    MessageListActivity.createGroupConversation("", users, conversationId, activityCallback, 1,
      needApplyVids, forbidVids);
  }
}
