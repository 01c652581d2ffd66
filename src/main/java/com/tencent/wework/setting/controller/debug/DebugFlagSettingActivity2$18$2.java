/*
 * Debug click item that calls a on the WXSDKEngine instance with the fixed id and the index page
 * path, whose product_name is empty, and sends the result to a StepInfoCallback built on this
 * item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;

import unnamed.StepInfoCallback;

public class DebugFlagSettingActivity2$18$2 extends ClickDebugItem {
    final DebugFlagSettingActivity2$18 folder;

    DebugFlagSettingActivity2$18$2(DebugFlagSettingActivity2$18 folder, String name) {
        super(name);
        this.folder = folder;
    }

    @Override
    public void onClick(Activity activity) {
        WXSDKEngine.getInstance().a("gh_placeholder", "pages/index/index?product_name=", new StepInfoCallback(this));
    }
}
