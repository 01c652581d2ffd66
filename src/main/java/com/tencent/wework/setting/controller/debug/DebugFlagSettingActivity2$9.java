/*
 * Folder of eight debug actions that delete, clear or simulate errors in databases and caches.
 * getItems() builds a new array and new child items on every call. Each child receives this
 * folder, whose public settingActivity field gives the children access to the activity.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.setting.model.DebugItem;
import com.tencent.wework.setting.model.FolderDebugItem;

public class DebugFlagSettingActivity2$9 extends FolderDebugItem {
    public final DebugFlagSettingActivity2 settingActivity;

    DebugFlagSettingActivity2$9(DebugFlagSettingActivity2 activity, String title) {
        super(title);
        this.settingActivity = activity;
    }

    @Override
    public DebugItem[] getItems() {
        // The length 8 must match the assignments below, or the array ends with a null slot or an
        // index throws.
        DebugItem[] $result = new DebugItem[8];
        $result[0] = new DebugFlagSettingActivity2$9$1(this, "删除大架构数据库");
        $result[1] = new DebugFlagSettingActivity2$9$2(this, "删除消息和组织架构数据库");
        $result[2] = new DebugFlagSettingActivity2$9$3(this, "删除旧组织架构数据库");
        $result[3] = new DebugFlagSettingActivity2$9$4(this, "清除旧组织架构版本号");
        $result[4] = new DebugFlagSettingActivity2$9$5(this, "删除消息数据库");
        $result[5] = new DebugFlagSettingActivity2$9$6(this, "删除邮箱数据库");
        $result[6] = new DebugFlagSettingActivity2$9$7(this, "删除图片缓存");
        $result[7] = new DebugFlagSettingActivity2$9$8(this, "删除日志与离线应用");
        return $result;
    }
}
