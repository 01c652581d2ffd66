package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactDetailParamsCreator;
import unnamed.ContactDetailReloadTask;
import unnamed.ContactDetailResultListener;
import unnamed.Conversation2;
import unnamed.Logger2;
import unnamed.MessageManager;
import unnamed.MessageRuleHelper;

/**
 * A user's card: name, the remark the signed-in user keeps, job, the department paths of the
 * user (main first), mobile, desk phone and mail. The user given at start is shown at once, then
 * refreshed from the corp's data (DepartmentService) with the departments. "Send message" opens
 * the single chat with the user (the corp's chat rules first); the top bar's right button opens
 * the user's settings (ContactDetailSettingActivity), and the card is loaded again after them.
 */
public class ContactDetailActivity extends CommonActivity {
    private static final String TAG = "ContactDetailActivity";

    private static final String EXTRA_KEY_USER_INFO = "extra_key_user_info";
    private static final String EXTRA_KEY_SCENE_TYPE = "extra_key_scene_type";

    private static final int REQUEST_SETTING = 1;

    /** The user shown. */
    public User mUserInfo;
    private UserSceneType mSceneType;

    private TextView mNameView;
    private TextView mJobView;
    private TextView mDepartmentsView;
    private TextView mMobileView;
    private TextView mPhoneView;
    private TextView mMailView;
    private TextView mRemarkView;

    /**
     * Opens the user's card. The card shows the user alone: the add-friend type, the show flags,
     * the search flag and the extra text the callers pass change nothing on it.
     */
    public static void start(Context context, User user, int addFriendType, int showFlags,
            boolean fromSearch, UserSceneType sceneType) {
        startWithExtras(context, user, addFriendType, showFlags, fromSearch, null, sceneType, null);
    }

    /** As start, with the caller's extras (e.g. the conversation the card is opened from) in the intent. */
    public static void startWithExtras(Context context, User user, int addFriendType, int showFlags,
            boolean fromSearch, String extraInfo, UserSceneType sceneType, Bundle extras) {
        if (user == null) {
            Logger2.w(TAG, "start user==null");
            return;
        }
        Intent intent = new Intent(context, ContactDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_KEY_USER_INFO, MessageNano.toByteArray(user.getInfo()));
        intent.putExtra(EXTRA_KEY_SCENE_TYPE, sceneType);
        context.startActivity(intent);
    }

    /** As startWithExtras, with no extra text; the second flag changes nothing on the card either. */
    public static void open(Context context, User user, int addFriendType, int showFlags, boolean fromSearch,
            UserSceneType sceneType, boolean flag, Bundle extras) {
        startWithExtras(context, user, addFriendType, showFlags, fromSearch, null, sceneType, extras);
    }

    /**
     * Opens the user's card as start does; how it was reached (the add type) and the params change
     * nothing on it.
     */
    public static void launch(Context context, User user, FriendsAddManager.FriendAddType addType, int showFlags,
            String extraInfo, UserSceneType sceneType, Params params) {
        startWithExtras(context, user, addType == null ? 0 : addType.type, showFlags, false, extraInfo, sceneType, null);
    }

    /**
     * The intent of the user's card, as start opens it; the params, the add type, the extra text
     * and the search flag change nothing on it.
     */
    public static Intent createIntent(Context context, User user, Params params, UserSceneType sceneType,
            FriendsAddManager.FriendAddType addType, String extraInfo, boolean fromSearch) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra(EXTRA_KEY_USER_INFO, MessageNano.toByteArray(user.getInfo()));
        intent.putExtra(EXTRA_KEY_SCENE_TYPE, sceneType);
        return intent;
    }

    /** What a caller tells the card besides the user (e.g. why a call could not be started). */
    public static class Params implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ContactDetailParamsCreator();

        public int openVoipCodeType;

        public Params() {
        }

        public Params(Parcel parcel) {
            openVoipCodeType = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(openVoipCodeType);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        mNameView = findViewById(R.id.contact_detail_name);
        mJobView = findViewById(R.id.contact_detail_job);
        mDepartmentsView = findViewById(R.id.contact_detail_departments);
        mMobileView = findViewById(R.id.contact_detail_mobile);
        mPhoneView = findViewById(R.id.contact_detail_phone);
        mMailView = findViewById(R.id.contact_detail_mail);
        mRemarkView = findViewById(R.id.contact_detail_remark);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        try {
            mUserInfo = new User(WwUser.User.parseFrom(getIntent().getByteArrayExtra(EXTRA_KEY_USER_INFO)));
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            Logger2.e(TAG, "initData bad user", e);
        }
        mSceneType = (UserSceneType) getIntent().getSerializableExtra(EXTRA_KEY_SCENE_TYPE);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.contact_detail_title);
        if (mUserInfo == null) {
            finish();
            return;
        }
        getTopBar().setButton(TopBarView.BUTTON_RIGHT, 0, R.string.contact_detail_more);
        getTopBar().setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            } else if (buttonIndex == TopBarView.BUTTON_RIGHT) {
                ContactDetailSettingActivity.start(this, mUserInfo, REQUEST_SETTING);
            }
        });
        findViewById(R.id.contact_detail_send_message).setOnClickListener(v -> sendMessage());
        refreshView();
        loadUser();
    }

    /** Loads the user again (after the settings, whose remark shows here). */
    public static void reloadData(ContactDetailActivity activity) {
        activity.loadUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && resultCode == ContactDetailSettingActivity.RESULT_MEMBER_DELETED) {
            finish();
        } else if (requestCode == REQUEST_SETTING) {
            getWindow().getDecorView().post(new ContactDetailReloadTask(this));
        }
    }

    /** The corp's chat rules for the user first: an apply or a denial is told, else the chat opens. */
    private void sendMessage() {
        new ContactDetailResultListener(this, this::openChat)
                .onResult(MessageRuleHelper.getChatPermissionResult(mUserInfo, 0));
    }

    /** The single chat with the user (the core finds it, or creates it the first time). */
    private void openChat() {
        ConversationService.getService().CreateConversation("", new User[]{mUserInfo}, null, null, false, true, 0, null,
                (errorCode, conversation, errMsg) -> {
                    if (errorCode != 0 || conversation == null) {
                        Logger2.w(TAG, "openChat", errorCode, errMsg);
                        return;
                    }
                    MessageManager.getInstance().openConversation(this, new Conversation2(conversation), null);
                });
    }

    /** The user as the corp has it now, then the user's departments. */
    private void loadUser() {
        int scene = mSceneType == null ? 0 : mSceneType.getSceneType();
        long conversationId = mSceneType == null ? 0L : mSceneType.getId();
        DepartmentService.getDepartmentService().GetUserByIdWithConversation(new long[]{mUserInfo.getRemoteId()},
                scene, conversationId, (errorCode, users) -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (errorCode == 0 && users != null && users.length > 0) {
                        mUserInfo = users[0];
                        refreshView();
                    }
                    loadDepartments();
                });
    }

    /** One line per department of the user: its path from the root, "/" between the names. */
    private void loadDepartments() {
        DepartmentService.getDepartmentService().GetUserDepartmentsChain(mUserInfo, (errorCode, paths) -> {
            if (isFinishing()) {
                return;
            }
            if (errorCode != 0 || paths == null) {
                Logger2.w(TAG, "GetUserDepartmentsChain", errorCode);
                return;
            }
            StringBuilder names = new StringBuilder();
            for (Department[] path : paths) {
                if (names.length() > 0) {
                    names.append('\n');
                }
                for (int i = 0; i < path.length; i++) {
                    names.append(i == 0 ? "" : "/").append(path[i].getName());
                }
            }
            setRow(mDepartmentsView, R.string.contact_detail_departments, mUserInfo.isDeptHiden() ? "" : names.toString());
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mNameView.setText(mUserInfo.getDisplayName());
        setRow(mRemarkView, R.string.contact_detail_remark, mUserInfo.getInfo().remark);
        setRow(mJobView, R.string.contact_detail_job, mUserInfo.getInfo().job);
        setRow(mMobileView, R.string.contact_detail_mobile, mUserInfo.getMobilePhone());
        setRow(mPhoneView, R.string.contact_detail_phone, mUserInfo.getInfo().phone);
        setRow(mMailView, R.string.contact_detail_mail, mUserInfo.getInfo().email);
    }

    /** A labelled row; hidden when the value is empty. */
    private static void setRow(TextView view, int labelRes, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(AppContext.getString(labelRes, value));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public int baseContentLayout() {
        return R.layout.contact_detail_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }

    /**
     * Tells that chatting with the user of that vid needs the user's approval first (the corp's
     * chat rules), fromDetail: asked from this page rather than from a picker.
     */
    public static void showChatApplyDialog(android.app.Activity activity, boolean fromDetail, long vid) {
        Logger2.i("ContactDetailActivity", "showChatApplyDialog", fromDetail, vid);
        unnamed.DialogUtil2.showDialog(activity, null, AppContext.getString(R.string.contact_chat_apply_needed),
                AppContext.getString(R.string.common_I_know), null);
    }
}
