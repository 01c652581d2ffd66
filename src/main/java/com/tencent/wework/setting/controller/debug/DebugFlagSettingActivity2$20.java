/*
 * Debug table that builds its row list anew on each getItems call. Four rows come from factory
 * methods on the owning activity, two switches from its accessCreateSwitchItem helper bound to
 * FeatureFlags fields, and the rest from the $20$1 to $20$5 item classes. Switch rows read their
 * flag values while the list is built, so each rebuild shows the current state.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.FeatureFlags;
import unnamed.FeatureSwitch;

public class DebugFlagSettingActivity2$20
  extends DebugTable
{
  final DebugFlagSettingActivity2 activity;

  DebugFlagSettingActivity2$20(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    // Eleven rows in array order; the last switch unboxes voipSdkTestNetwork.get(), so that value
    // must not be null.
    return new DebugItem[] { this.activity.createDebugInfoItem(), this.activity.createDockerSwitchItem(), this.activity.createPermissionItem(), this.activity.createViewLogItem(), new DebugFlagSettingActivity2$20$1(this, "覆盖率上传"), DebugFlagSettingActivity2.accessCreateSwitchItem(this.activity, "使用OpenSSL库", FeatureFlags.useOpenSsl), new DebugFlagSettingActivity2$20$2(this, "会话api禁止接收消息间隔10s", FeatureSwitch.isNoRecvApiMsgTimeInternalTimeShot()), new DebugFlagSettingActivity2$20$3(this, "触发卡顿"), new DebugFlagSettingActivity2$20$4(this, "删日志"), DebugFlagSettingActivity2.accessCreateSwitchItem(this.activity, "关闭微信功能", FeatureFlags.disableWechat), new DebugFlagSettingActivity2$20$5(this, "voip sdk测试网络", FeatureFlags.voipSdkTestNetwork.get().booleanValue()) };
  }
}
