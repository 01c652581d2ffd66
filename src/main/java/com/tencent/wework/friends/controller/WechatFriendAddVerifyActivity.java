package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AccountUtil;
import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.ToastUtil;

/**
 * The friend request to a user: the words the user is asked with, then sent. The caller gets
 * RESULT_OK once it is sent and RESULT_REJECTED when the user refuses requests found that way
 * (privacy); any other failure is told here and the screen stays.
 */
public class WechatFriendAddVerifyActivity extends CommonActivity {
    private static final String TAG = "WechatFriendAddVerifyActivity";

    public static final int RESULT_REJECTED = 3;

    private static final String EXTRA_KEY_USER_VID = "extra_key_user_vid";
    private static final String EXTRA_KEY_ADD_TYPE = "extra_key_add_friend_type";

    private EditText mWordsView;

    /**
     * Opens the request to the user. addType: how the user was found; searchType, from and
     * fromConvId: where the request starts (logged with it).
     */
    public static void start(Activity activity, User user, FriendsAddManager.FriendAddType addType, int searchType,
            int requestCode, int from, long fromConvId) {
        Logger2.i(TAG, "start", user.getRemoteId(), addType.type, searchType, from, fromConvId);
        Intent intent = new Intent(activity, WechatFriendAddVerifyActivity.class);
        intent.putExtra(EXTRA_KEY_USER_VID, user.getRemoteId());
        intent.putExtra(EXTRA_KEY_ADD_TYPE, addType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.friend_add_verify_title);
        mWordsView = findViewById(R.id.friend_add_verify_words);
        User self = AccountUtil.getLoginUser();
        mWordsView.setText(AppContext.getString(R.string.friend_add_verify_default, self == null ? "" : self.getDisplayName()));
        findViewById(R.id.friend_add_verify_send).setOnClickListener(view -> send());
    }

    private void send() {
        long vid = getIntent().getLongExtra(EXTRA_KEY_USER_VID, 0L);
        FriendsAddManager.FriendAddType addType = (FriendsAddManager.FriendAddType) getIntent().getSerializableExtra(EXTRA_KEY_ADD_TYPE);
        ContactService.getService().SendFriendRequest(vid, mWordsView.getText().toString(), addType.type, errorCode -> {
            Logger2.i(TAG, "SendFriendRequest", vid, errorCode);
            if (errorCode == 0) {
                ToastUtil.showToast(R.string.friend_add_verify_sent);
                setResult(RESULT_OK);
                finish();
            } else if (errorCode == ContactService.ERR_PRIVACY) {
                setResult(RESULT_REJECTED);
                finish();
            } else {
                ToastUtil.showToast(R.string.friend_add_verify_failed);
            }
        });
    }

    @Override
    public int baseContentLayout() {
        return R.layout.friend_add_verify_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
