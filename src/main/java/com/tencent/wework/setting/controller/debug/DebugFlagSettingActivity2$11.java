/*
 * Debug table that supplies the entries for one section of the debug settings screen. getItems
 * builds a new array on every call. It mixes item classes declared alongside it, which hold this
 * table so they can reach the activity, with items made by the activity's factory methods and its
 * shared loopRecordItem field. Switch items read their starting state from FeatureFlags or
 * DebugConfig at the moment the array is built.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.DebugConfig;
import unnamed.FeatureFlags;

public class DebugFlagSettingActivity2$11 extends DebugTable {
    /**
     * Nested items such as the speex record and play entries reach the activity through this
     * field.
     */
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$11(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        // Array order is display order. The screenshot switch is given the inverse of
        // screenshotAllowed because, for that switch, checked means blocked.
        return new DebugItem[]{new DebugFlagSettingActivity2$11$1(this, "云服务登录"), new DebugFlagSettingActivity2$11$2(this, "上传日志到云端"), activity.createCloudServiceMessageItem(), activity.createLocalVidToSaasVidItem(), activity.createSaasVidToLocalVidItem(), new DebugFlagSettingActivity2$11$3(this, "pb字段比较"), activity.loopRecordItem, new DebugFlagSettingActivity2$11$4(this, "开始/停止录制speex文件"), new DebugFlagSettingActivity2$11$5(this, "播放speex文件"), new DebugFlagSettingActivity2$11$6(this, "会议入口"), activity.createJsApiItem(), activity.createMiniProgramItem(), activity.createWebViewItem(), activity.createGapConnectionItem(), activity.createVerboseLogItem(), activity.createSwitchItem("切换帐号列表显示详细帐号信息", DebugConfig.showAccountDetail), new DebugFlagSettingActivity2$11$7(this, "关闭代理", FeatureFlags.proxyClosed), new DebugFlagSettingActivity2$11$8(this, "所有页面禁止截屏", !FeatureFlags.screenshotAllowed), activity.createThirdPartyEncryptionItem(), new DebugFlagSettingActivity2$11$9(this, "测试模式", FeatureFlags.testMode), new DebugFlagSettingActivity2$11$10(this, "h5工作台重新加载数据，显示loading过程"), activity.createSwitchItem("打开/关闭单位模式", DebugConfig.unitMode), new DebugFlagSettingActivity2$11$11(this, "下载测试 sdk1"), new DebugFlagSettingActivity2$11$12(this, "下载测试 sdk2"), new DebugFlagSettingActivity2$11$13(this, "开启/关闭投诉入口"), activity.createSwitchItem("注入H5 VConsole调试功能", DebugConfig.h5VConsole), activity.createSwitchItem("打开隐私权限调用日志", DebugConfig.privacyPermissionLog), activity.createSessionInfoItem(), activity.createSwitchItem("启动初始化文件预览引擎", DebugConfig.initFilePreviewEngine)};
    }
}
