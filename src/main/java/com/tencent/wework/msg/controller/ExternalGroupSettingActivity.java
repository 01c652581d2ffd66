/*
 * Adapts the group settings screen for external groups. It points the manager screen at
 * ExternalGroupManagerActivity and exits the conversation when request 10000 comes back with
 * result 2. It also replaces the parent's listener registration with its own. Member tips and the
 * group name check both look up the current conversation in ConversationManager by
 * mConversationId. They fall back to the parent behaviour when that lookup or their conditions
 * fail.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.qmui.R;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.callback.ISuccessCallback;
import com.tencent.weworklocal.msg.api.ConversationID;

import unnamed.AppContext;
import unnamed.Conversation2;
import unnamed.ContactSorter;
import unnamed.ConversationDataCallback;
import unnamed.ConversationManager;
import unnamed.DialogUtil2;
import unnamed.ExitConversationCallback;
import unnamed.ExitConversationTask;
import unnamed.Logger;
import unnamed.ToastUtil;

public class ExternalGroupSettingActivity extends GroupSettingActivity {

  @Override
  protected Intent createIntent() {
    // The parent's extras stay on the intent; only the target component changes, so the external
    // manager screen gets the same arguments.
    final Intent intent = super.createIntent();
    intent.setClass(this, ExternalGroupManagerActivity.class);
    return intent;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // 团队群管理者离开后的处理
    if (requestCode==10000){
      // Result 2 is the value GroupAdminTransformWithExitActivity sets in finishWithExitResult;
      // any other result for this request goes to the parent.
      if(resultCode==2){
        doExitConversation(new ExitConversationCallback(this));
      }else{
        super.onActivityResult(requestCode, resultCode, data);
      }
    }else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  //退出群聊
  protected final void doExitConversation(final ISuccessCallback callback) {
    Logger.d("ExternalGroupSettingActivity", "doExitConversation");

    // The exit is tried only while a network connection exists; offline, a toast is shown and
    // callback is never handed to the exit task.
    if(WwNetworkUtils.isNetworkConnected()){
      ContactSorter.getInstance().exitConversation(new ExitConversationTask(this, callback));
    }
    else{
      ToastUtil.show(R.string.toast_no_network, 2);
    }
  }

  @Override
  protected void updateMemberTips() {
    if (mMemberTipsView != null) {
      final Conversation2 conv = ConversationManager.getInstance().getConversation(mConversationId);
      if (conv != null && conv.getNativeConversation() != null) {
        final Conversation saasConversation = conv.getNativeConversation().getSaasConversation();
        // The tips formatter is replaced only for a big external CRM room of the WWA or WWB kind,
        // using the member count for this conversation id.
        if (saasConversation != null && saasConversation.IsBigExternalCRMRoom() && (saasConversation.IsExternalCRMRoomWWA()||saasConversation.IsExternalCRMRoomWWB())){
            final int memberCount = ConversationManager.getMemberCount(ConversationID.valueOf(mConversationId));
            mMemberTipsView.setmMemberTipsFormator((AppContext.getString(com.zwfw.YueZhengYi.R.string.group_qrcode_title_group_gray_modifyable,
                    String.valueOf(memberCount))));
        }
      }
    }
    // Called in every branch, after any formatter change made above.
    super.updateMemberTips();
  }

  @Override
  protected void registerListener() {
    // Replaces the parent's registration entirely; super.registerListener is not called.
    ContactSorter.getInstance().addConversationListener(this, new ConversationDataCallback(this));
  }

  @Override
  protected void checkGroupNameModify(){
    final Conversation2 conversation=ConversationManager.getInstance().getConversation(mConversationId);
    if(conversation==null){
      super.checkGroupNameModify();
      return;
    }
    final boolean isOwner=conversation.isOwner();
    final boolean isManageAll=conversation.isManageAll();
    final boolean isLocked= ContactSorter.getInstance().isLocked();
    // An owner may rename only when manage-all is off and the group is unlocked; a non-owner only
    // when unlocked. Example: owner, manage-all off, unlocked gives bAdminModify true and
    // bMemberModify false.
    final boolean bAdminModify=isOwner&&!isManageAll&&!isLocked;
    final boolean bMemberModify=!isOwner&&!isLocked;
    // The comparison is strict, so a group with exactly the limit's member count is not big and
    // goes to the parent check.
    final boolean isBigRoom=conversation.getMemberCount()>ConversationManager.getMemberLimit();
    // Only a big room where the user could otherwise rename shows this warning instead of the
    // parent check; owners and members get different texts, both naming the owner.
    if (isBigRoom&&(bAdminModify||bMemberModify)){
      final String tips;
      if (isOwner){
        tips=AppContext.getString(com.zwfw.YueZhengYi.R.string.external_group_name_modify_warning2,ConversationManager.getInstance().getDisplayName(conversation.getOwnerVid(),mConversationId));
      }else{
        tips=AppContext.getString(com.zwfw.YueZhengYi.R.string.external_group_name_modify_warning,ConversationManager.getInstance().getDisplayName(conversation.getOwnerVid(),mConversationId));
      }
      DialogUtil2.showDialog(this, null, tips,
              AppContext.getString(R.string.common_ok), null);
    }else{
      super.checkGroupNameModify();
    }
  }
}
