/*
 * Builds one titled table of debug entries for the settings activity. It mixes items held or made
 * by the outer activity with entries defined in sibling classes. Each getItems call returns a new
 * array, so the entries constructed here are new each time, while loopRecordItem stays the
 * activity's shared instance.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.LogConfig;
import unnamed.FeatureFlags;

public class DebugFlagSettingActivity2$26
  extends DebugTable
{
  final DebugFlagSettingActivity2 activity;
  
  DebugFlagSettingActivity2$26(DebugFlagSettingActivity2 activity, String title)
  {
    super(title);
    this.activity = activity;
  }
  
  @Override
  public DebugItem[] getItems()
  {
    // Array order fixes the order in which entries reach the table. Each switch item receives its
    // FeatureFlags value, and the logging entry reads LogConfig's enabled state, at the moment the
    // array is built.
    return new DebugItem[] { this.activity.loopRecordItem, new DebugFlagSettingActivity2$26$1(this, "开始/停止录制speex文件"), new DebugFlagSettingActivity2$26$2(this, "播放speex文件"), this.activity.createMiniProgramItem(), this.activity.createSwitchItem("停止拉取通讯录", FeatureFlags.stopFetchContacts), this.activity.createWebViewItem(), new DebugFlagSettingActivity2$26$3(this, "启用logcat和详细日志", LogConfig.getInstance().isEnabled()), this.activity.createSwitchItem("切换帐号列表显示详细帐号信息", FeatureFlags.showAccountDetailInList), new DebugFlagSettingActivity2$26$5(this, "下载 sdk1 测试"), new DebugFlagSettingActivity2$26$4(this, "下载 sdk2 测试"), this.activity.createSwitchItem("注入H5 VConsole调试功能", FeatureFlags.injectVConsole), this.activity.createSwitchItem("打开隐私权限调用日志", FeatureFlags.privacyPermissionLog), this.activity.createSessionInfoItem(), this.activity.createSwitchItem("启动时尝试初始化文件预览引擎", FeatureFlags.initFilePreviewOnStartup) };
  }
}
