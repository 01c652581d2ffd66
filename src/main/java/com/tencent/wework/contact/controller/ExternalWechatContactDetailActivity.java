/*
 * Detail screen for an external WeChat contact, built on the customer-service detail base. start
 * checks the user, gates users from another corp through checkCanViewDetail, and aborts when
 * offline. It then launches with the user, add-type and scene extras. The pending user travels
 * through a static slot that initData takes and clears. Message, call and share entries are turned
 * off. More opens the settings screen with request code 4, and adding a friend opens verification
 * with request code 1, whose result code 3 produces a reason-specific alert or a failure toast.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qmui.R;
import com.tencent.wework.launch.ConnectReceiver;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.controller.WechatFriendAddVerifyActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.model.User;

import unnamed.AppContext;
import unnamed.ContactDetailHandler;
import unnamed.CorpAccountHelper;
import unnamed.DialogUtil2;
import unnamed.ExternalWechatContactDetailHandler;
import unnamed.IntervalTimer;
import unnamed.Logger2;
import unnamed.ToastUtil;

public class ExternalWechatContactDetailActivity extends CustomerServiceContactDetailCommonActivity {
    private IntervalTimer mTimer;
    /**
     * Handoff slot shared by every instance. A second start before the first activity runs
     * initData overwrites the first pending user.
     */
    private static User sPendingUser;
    private User mPendingUser;

    public static void start(Context context, User user, User pendingUser, int searchType, int requestCode, UserSceneType userSceneType) {
        if (user == null) {
            return;
        }

        // A null context falls back to the application context. The cross-corp check runs only for
        // an Activity context.
        if (null == context) {
            context = AppContext.context;
        } else if (context instanceof Activity) {
            // Users whose corp id is not the current corp must pass checkCanViewDetail, or nothing
            // is launched.
            if (user.getInfo() != null && !CorpAccountHelper.isSelfCorp(user.getInfo().corpid)) {
                if (!FriendsAddManager.checkCanViewDetail(context, user, (Runnable) null)) {
                    return;
                }
            }
        }

        // When offline, a tip is shown and the launch is aborted.
        if (ConnectReceiver.isOfflineWithTip(context, R.string.offline_lookup_contact)) {
            return;
        }

        Intent intent = new Intent(context, ExternalWechatContactDetailActivity.class);
        Logger2.d("ExternalWechatContactDetailActivity", "startByFriendType class name", intent.getComponent().getClassName());
        putUserExtra(intent, user);
        // Stored statically rather than in the intent; it is picked up by the next initData.
        setPendingUser(pendingUser);
        intent.putExtra("extra_key_add_friend_type", new FriendsAddManager.FriendAddType(searchType));
        intent.putExtra("extra_scheme_jump_host", userSceneType);

        AppContext.startActivityForResult(context, requestCode, intent);
    }

    public static void setPendingUser(User pendingUser) {
        sPendingUser = pendingUser;
    }

    public static User takePendingUser() {
        // Take-and-clear, so a later launch without a pending user never sees a stale one.
        User pendingUser = sPendingUser;
        sPendingUser = null;
        return pendingUser;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mTimer = new IntervalTimer(1200);
        mPendingUser = takePendingUser();
    }

    @Override
    protected ContactDetailHandler getDetailHandler() {
        // Created on first use and then reused from mDetailHandler.
        if (mDetailHandler == null) {
            mDetailHandler = new ExternalWechatContactDetailHandler(this, getDetailParam());
        }
        return mDetailHandler;
    }

    @Override
    protected void refreshUserInfo() {
        super.refreshUserInfo();
        // Refreshing the user info, the header or the detail items each also refreshes the bottom
        // buttons, so the buttons stay in step with any of these updates.
        refreshBottomButtons();
    }

    @Override
    protected void refreshHeaderView() {
        super.refreshHeaderView();
        refreshBottomButtons();
    }

    @Override
    protected void refreshDetailItems() {
        super.refreshDetailItems();
        refreshBottomButtons();
    }

    @Override
    protected boolean enableMessageEntry() {
        return false;
    }

    @Override
    protected boolean enableCallEntry() {
        return false;
    }

    @Override
    protected boolean enableShareEntry() {
        return false;
    }

    @Override
    protected void doMore(View view) {
        ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();

        fillSettingParam(param);
        // Mode 100 maps to fromMode 1; every other mode maps to 2.
        if (mDetailMode != 100) {
            param.fromMode = 2;
        } else {
            param.fromMode = 1;
        }

        ExternalWechatContactDetailSettingActivity.start(this, mUserVid, mUserInfo.mUser, mDataHolder, 4, mUserSceneType, param);
    }

    @Override
    protected void addFriend(User user) {
        // Request code 1 matches the check in onActivityResult. The flag is 2 when the screen came
        // from adding a friend, otherwise 0.
        WechatFriendAddVerifyActivity.start(this, user, mAddFriendType, mSearchType, 1, mFromAddFriend ? 2 : 0, mFromConvID);
    }

    @Override
    protected void updateOperateView() {
        super.updateOperateView();
        if (null == mUserInfo) {
            return;
        }
        // The second flag is true only when relationState equals 2.
        mOperateView.updateState(false, 2 == mUserInfo.relationState);
    }

    @Override
    protected void updateRelationView() {
        super.updateRelationView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 3 for request 1 is handled. Add types 101 and 103 get their own
        // privacy alerts, and any other type gets a send-failed toast.
        if (requestCode == 1 && resultCode == 3) {
            if (101 == mAddFriendType.type) {
                DialogUtil2.showAlert(this, AppContext.getString(com.zwfw.YueZhengYi.R.string.add_wx_contact_reject_for_privacy_card), null, AppContext.getString(R.string.common_sure), null);
            } else if (103 == mAddFriendType.type) {
                DialogUtil2.showAlert(this, AppContext.getString(com.zwfw.YueZhengYi.R.string.add_wx_contact_reject_for_privacy_sweep), null, AppContext.getString(R.string.common_sure), null);
            } else {
                ToastUtil.showToast(AppContext.getString(R.string.send_failed), com.tencent.R.drawable.icon_fail);
            }
        }
    }
}
