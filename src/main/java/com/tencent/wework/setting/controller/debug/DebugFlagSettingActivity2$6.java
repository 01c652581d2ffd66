/*
 * Top-level debug table. Its getItems() returns fourteen entries in a new array on each call. Two
 * are item instances already stored on the settings activity, and several come from the activity's
 * factory methods. One is a switch on FeatureFlags.stopSyncContacts. The rest are three click
 * items and one assets folder, each handed this table so they can reach settingActivity.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.DebugTable;

import unnamed.FeatureFlags;

class DebugFlagSettingActivity2$6 extends DebugTable {
    final DebugFlagSettingActivity2 settingActivity;

    DebugFlagSettingActivity2$6(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.settingActivity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        // The length 14 must equal the highest index plus one, so adding an entry means raising
        // it.
        DebugItem[] $result = new DebugItem[14];
        // Indices 0 and 1 reuse the activity's stored items, so the same objects appear in every
        // array returned.
        $result[0] = this.settingActivity.fileNameFromRequestItem;
        $result[1] = this.settingActivity.allowJsCallItem;
        $result[2] = this.settingActivity.createCopyDebugFilesItem();
        $result[3] = this.settingActivity.createCrashTestItem();
        $result[4] = this.settingActivity.createClearLogItem();
        $result[5] = this.settingActivity.createFileViewerItem();
        $result[6] = this.settingActivity.createNotificationReportItem();
        $result[7] = this.settingActivity.createDeleteCacheItem();
        $result[8] = this.settingActivity.createSwitchItem("停止拉取通讯录", FeatureFlags.stopSyncContacts);
        $result[9] = new DebugFlagSettingActivity2$6$1(this, "连接oss log测试环境");
        $result[10] = new DebugFlagSettingActivity2$6$2(this, "获取assets文件加解密后文件");
        $result[11] = new DebugFlagSettingActivity2$6$3(this, "读取证书");
        $result[12] = this.settingActivity.createTestSavedRecordItem();
        $result[13] = new DebugFlagSettingActivity2$6$4(this, "获取当前网络类型");
        return $result;
    }
}
