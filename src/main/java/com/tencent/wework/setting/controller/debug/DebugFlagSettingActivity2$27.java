/*
 * Debug entry that dumps every conversation held by ConversationManager as text and opens
 * DebugInfoActivity to show it.
 */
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
  
  DebugFlagSettingActivity2$27(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public void onClick(Activity host)
  {
    List<Conversation2> conversations = ConversationManager.getInstance().getConversationList();
    StringBuilder sb = new StringBuilder();
    // Each conversation adds its toString output followed by a blank line. An empty list gives an
    // empty string, which is still passed on.
    for (Conversation2 conversation : conversations)
    {
      sb.append(conversation.toString());
      sb.append("\n\n");
    }
    // The outer activity is the starting context here, not host.
    DebugInfoActivity.start(this.activity, sb.toString());
  }
}
