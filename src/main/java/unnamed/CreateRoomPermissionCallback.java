/*
 * Handles the permission-check result for one user who is being added to a conversation. It reads
 * need-apply and forbid vid arrays from a notify built from the intent. It then places the user in
 * the member list or in one of those arrays and calls ContactSorter.addMembers with the members,
 * the conversation id, the activity callback and both arrays.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import java.util.List;

class CreateRoomPermissionCallback implements PermissionResultListener {
  final ContactSorter settingEngine;
  final Intent intent;
  final boolean checkPermission;
  final List members;
  final User user;
  final long conversationId;
  final MessageListActivity.CreateConversationCallback activityCallback;

  CreateRoomPermissionCallback(ContactSorter sorter, Intent intent1, boolean flag,
    List list, User user1, long l, MessageListActivity.CreateConversationCallback createCallback) {
    settingEngine = sorter;
    intent = intent1;
    checkPermission = flag;
    members = list;
    user = user1;
    conversationId = l;
    activityCallback = createCallback;
  }

  @Override
  public void onResult(int permissionResult) {
    WwRichmessage.CreateRoomNoChatRightNotify createroomnochatrightnotify = MessageRuleHelper
      .buildNotifyFromIntent(intent);
    long[] needApplyVids = createroomnochatrightnotify.needApplyVids;
    long[] forbidVids = createroomnochatrightnotify.forbidVids;
    // When checkPermission is false, the result is ignored and the user is always added as a
    // member.
    if (checkPermission) {
      // Result 0 adds the user. Result 2 appends the user's remote id to forbidVids and any other
      // value appends it to needApplyVids, so result 1 puts the user on the apply list, not in
      // members.
      if (permissionResult == 0) {
        // members is the caller's list, which is changed in place before it is handed to
        // addMembers.
        members.add(user);
      } else if (permissionResult == 2) {
        forbidVids = MessageRuleHelper.appendId(createroomnochatrightnotify.forbidVids,
          user.getRemoteId());
      } else {
        needApplyVids = MessageRuleHelper.appendId(createroomnochatrightnotify.needApplyVids,
          user.getRemoteId());
      }
    } else {
      members.add(user);
    }
    ContactSorter.addMembers(settingEngine, members, conversationId, activityCallback,
      needApplyVids, forbidVids);
  }
}
