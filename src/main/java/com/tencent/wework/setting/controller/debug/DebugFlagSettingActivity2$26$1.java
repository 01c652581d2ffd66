/*
 * Click item that toggles recording on the outer activity: its mIsRecording field decides between
 * stopping and starting, and a toast says which one was done.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;

import unnamed.ToastUtil;

class DebugFlagSettingActivity2$26$1
  extends ClickDebugItem
{
  final DebugFlagSettingActivity2$26 owner;

  DebugFlagSettingActivity2$26$1(DebugFlagSettingActivity2$26 owner, String title)
  {
    super(title);
    this.owner = owner;
  }
  
  @Override
  public void onClick(Activity activity)
  {
    if (this.owner.activity.mIsRecording)
    {
      this.owner.activity.stopRecord();
      ToastUtil.show("停止录音", 0);
      // The early return keeps a stop click from going on to start a new recording.
      return;
    }
    this.owner.activity.startRecord();
    ToastUtil.show("开始录音", 0);
  }
}
