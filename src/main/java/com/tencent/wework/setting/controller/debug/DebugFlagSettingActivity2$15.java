/*
 * Debug click item that asks the current profile's conversation service for the conversations
 * matching a key list from the activity, and hands the result to a ConversationListCallback2 built
 * on this item.
 */
package com.tencent.wework.setting.controller.debug;

import android.app.Activity;

import com.tencent.wework.setting.model.ClickDebugItem;
import com.tencent.weworklocal.foundation.logic.Application;

import unnamed.ConversationListCallback2;

public class DebugFlagSettingActivity2$15 extends ClickDebugItem {
    final DebugFlagSettingActivity2 activity;

    DebugFlagSettingActivity2$15(DebugFlagSettingActivity2 activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void onClick(Activity activity) {
        // The activity parameter of onClick shadows the field, so this.activity is needed to reach
        // createConversationKeyList on the owning activity.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().GetConversationListByKey(this.activity.createConversationKeyList(), new ConversationListCallback2(this));
    }
}
