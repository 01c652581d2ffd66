/*
 * Settings screen for an external WeChat contact that reuses the base settings intent and items,
 * then narrows which items are visible. start builds the base intent, points it at this class,
 * adds the scene and param extras, and launches for a result. updateSettingItems lets the base
 * logic run first and then overrides it. Remark, tag, recommend, block and delete show only for
 * friends. Star, timed remark and share card are always hidden, and modify identity is always
 * shown.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.model.User;

import unnamed.AppContext;
import unnamed.ViewUtil;

public class ExternalWechatContactDetailSettingActivity extends ContactDetailSettingActivity {
    public static void start(Context context, long userVid, User user, DataHolder holder, int requestCode, UserSceneType userSceneType, Param param) {
        Intent relIntent = createIntent(context, userVid, user, holder);
        // setClass changes only the target, so the extras filled in by createIntent are kept.
        relIntent.setClass(context, ExternalWechatContactDetailSettingActivity.class);
        relIntent.putExtra("extra_key_user_scene_type", userSceneType);
        relIntent.putExtra("extra_key_param", param);
        AppContext.startActivityForResult(context, requestCode, relIntent);
    }

    @Override
    protected void updateSettingItems() {
        // The base runs first so the visibility calls below take precedence over it.
        super.updateSettingItems();
        boolean isFriend = FriendsAddManager.isFriend(mUser);
        ViewUtil.setVisible(mRemarkItem, isFriend);
        ViewUtil.setVisible(mStarItem, false);
        ViewUtil.setVisible(mTagItem, isFriend);
        ViewUtil.setVisible(mRecommendItem, isFriend);
        ViewUtil.setVisible(mBlockItem, isFriend);
        ViewUtil.setVisible(mDeleteItem, isFriend);
        ViewUtil.hide(mTimedRemarkItem);
        ViewUtil.hide(mShareCardItem);
        ViewUtil.show(mModifyIdentityItem);
    }
}
