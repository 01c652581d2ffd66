package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import java.util.List;

import unnamed.Conversation2;
import unnamed.ConversationManager;

class DebugFlagSettingActivity2$27
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$27(DebugFlagSettingActivity2 paramDebugFlagSettingActivity2, String paramString)
  {
    super(paramString);
    this.activity = paramDebugFlagSettingActivity2;
  }
  
  @Override
  public void onClick(Activity paramActivity)
  {
    List<Conversation2> localList = ConversationManager.getInstance().getConversationList();
    StringBuilder localStringBuilder = new StringBuilder();
    for (Conversation2 localConversation2 : localList)
    {
      localStringBuilder.append(localConversation2.toString());
      localStringBuilder.append("\n\n");
    }
    // The outer activity is the starting context here, not the clicked paramActivity.
    DebugInfoActivity.start(this.activity, localStringBuilder.toString());
  }
}
