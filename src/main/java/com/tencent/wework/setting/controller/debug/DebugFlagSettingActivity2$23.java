/*
 * Smaller debug table that builds its rows anew on each getItems call: two come from the owning
 * activity's factory methods and three from the $23$1 to $23$3 classes. The two switches read
 * their flag state while the list is built.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.FeatureFlags;
import unnamed.FeatureSwitch;

public class DebugFlagSettingActivity2$23
  extends DebugTable
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$23(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    // Five rows in array order; voipSdkTestNetwork.get() is unboxed here, so it must hold a value.
    return new DebugItem[] { this.activity.createDebugInfoItem(), this.activity.createDockerSwitchItem(), new DebugFlagSettingActivity2$23$1(this, "覆盖率上传"), new DebugFlagSettingActivity2$23$2(this, "会话api禁止接收消息间隔10s", FeatureSwitch.isNoRecvApiMsgTimeInternalTimeShot()), new DebugFlagSettingActivity2$23$3(this, "voip sdk测试网络", FeatureFlags.voipSdkTestNetwork.get().booleanValue()) };
  }
}
