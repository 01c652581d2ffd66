package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.weworklocal.foundation.logic.ContactService;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactDetailHandler;
import unnamed.ViewUtil;

/**
 * The card of a contact from outside the corp's directory: the header (name, corp), the relation
 * (added, request sent), the detail items (job, mobile), the bottom bar (the send message, call
 * and share card entries shown as the screen enables them, which the outside contact's card does
 * not; add the user while not yet added) and "more" on the top bar. The user of the vid the intent
 * carries is loaded by the screen's detail handler.
 */
public abstract class CustomerServiceContactDetailCommonActivity extends CommonActivity {
    private static final String TAG = "CustomerServiceContactDetailCommonActivity";

    private static final String EXTRA_KEY_USER_VID = "extra_key_user_vid";
    private static final String EXTRA_KEY_DETAIL_MODE = "extra_key_detail_mode";

    protected ContactDetailHandler mDetailHandler;
    protected long mUserVid;
    /** The user shown with the relation; null until loaded. */
    protected ContactDetailHandler.UserInfo mUserInfo;
    protected ContactDetailSettingActivity.DataHolder mDataHolder = new ContactDetailSettingActivity.DataHolder();
    /** How the card shows the user; from the intent, 0 by default. */
    protected int mDetailMode;
    protected UserSceneType mUserSceneType;
    protected FriendsAddManager.FriendAddType mAddFriendType;
    protected int mSearchType;
    /** The card was opened while adding friends. */
    protected boolean mFromAddFriend;
    /** The conversation the card was opened from; 0 for none. */
    protected long mFromConvID;
    protected OperateView mOperateView;

    private TextView mNameView;
    private TextView mCorpView;
    private TextView mRelationView;
    private TextView mJobView;
    private TextView mMobileView;
    private View mMessageEntry;
    private View mCallEntry;
    private View mShareEntry;

    /** The bottom bar's add button: shown while the user is not added, disabled while a request is on its way. */
    public static class OperateView {
        private final Button mAddButton;

        OperateView(Button addButton) {
            mAddButton = addButton;
        }

        public void updateState(boolean sending, boolean added) {
            ViewUtil.setVisible(mAddButton, !added);
            mAddButton.setEnabled(!sending);
        }
    }

    /** Puts the user the card shows into its intent. */
    protected static void putUserExtra(Intent intent, User user) {
        intent.putExtra(EXTRA_KEY_USER_VID, user.getRemoteId());
    }

    /** Loads the user (the handler the screen creates once). */
    protected abstract ContactDetailHandler getDetailHandler();

    protected abstract boolean enableMessageEntry();

    protected abstract boolean enableCallEntry();

    protected abstract boolean enableShareEntry();

    /** Asks to add the user as a friend. */
    protected abstract void addFriend(User user);

    @Override
    public void bindView() {
        super.bindView();
        mNameView = findViewById(R.id.cs_contact_name);
        mCorpView = findViewById(R.id.cs_contact_corp);
        mRelationView = findViewById(R.id.cs_contact_relation);
        mJobView = findViewById(R.id.cs_contact_job);
        mMobileView = findViewById(R.id.cs_contact_mobile);
        mMessageEntry = findViewById(R.id.cs_contact_message);
        mCallEntry = findViewById(R.id.cs_contact_call);
        mShareEntry = findViewById(R.id.cs_contact_share);
        mOperateView = new OperateView(findViewById(R.id.cs_contact_add));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        mUserVid = intent.getLongExtra(EXTRA_KEY_USER_VID, 0L);
        mUserSceneType = (UserSceneType) intent.getSerializableExtra("extra_scheme_jump_host");
        mAddFriendType = (FriendsAddManager.FriendAddType) intent.getSerializableExtra("extra_key_add_friend_type");
        if (mAddFriendType == null) {
            mAddFriendType = new FriendsAddManager.FriendAddType(0);
        }
        mSearchType = mAddFriendType.type;
        mFromAddFriend = intent.getBooleanExtra("extra_key_from_add_friend", false);
        mFromConvID = intent.getLongExtra("extra_key_from_conv_id", 0L);
        mDetailMode = getDetailMode();
    }

    /** The mode the intent asks for. */
    protected int getDetailMode() {
        return getIntent().getIntExtra(EXTRA_KEY_DETAIL_MODE, 0);
    }

    protected ContactDetailHandler.Param getDetailParam() {
        return new ContactDetailHandler.Param(mUserVid);
    }

    @Override
    public void initView() {
        super.initView();
        TopBarView topBar = getTopBar();
        topBar.setDefaultStyle(R.string.contact_detail_title);
        topBar.setButton(TopBarView.BUTTON_RIGHT, 0, R.string.more);
        topBar.setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            } else if (buttonIndex == TopBarView.BUTTON_RIGHT && mUserInfo != null) {
                doMore(view);
            }
        });
        findViewById(R.id.cs_contact_add).setOnClickListener(view -> addFriend(mUserInfo.mUser));
        ViewUtil.setVisible(findViewById(R.id.cs_contact_content), false);
        getDetailHandler().load();
    }

    /** The handler's result: the user is shown. */
    public void onUserLoaded(ContactDetailHandler.UserInfo userInfo) {
        mUserInfo = userInfo;
        mDataHolder.mUser = userInfo.mUser;
        ViewUtil.setVisible(findViewById(R.id.cs_contact_content), true);
        refreshUserInfo();
    }

    protected void refreshUserInfo() {
        refreshHeaderView();
        refreshDetailItems();
        updateRelationView();
        refreshBottomButtons();
    }

    protected void refreshHeaderView() {
        User user = mUserInfo.mUser;
        mNameView.setText(user.getDisplayName());
        mCorpView.setText(user.getCorpName());
    }

    protected void refreshDetailItems() {
        User user = mUserInfo.mUser;
        setRow(mJobView, R.string.contact_detail_job, user.getInfo().job);
        setRow(mMobileView, R.string.contact_detail_mobile, user.getMobilePhone());
    }

    /** A labelled row; hidden when the value is empty. */
    private static void setRow(TextView view, int labelRes, String value) {
        ViewUtil.setVisible(view, !TextUtils.isEmpty(value));
        view.setText(TextUtils.isEmpty(value) ? "" : AppContext.getString(labelRes, value));
    }

    protected void updateRelationView() {
        int relation = mUserInfo.relationState;
        ViewUtil.setVisible(mRelationView, relation != ContactService.RELATION_NONE);
        mRelationView.setText(relation == ContactService.RELATION_FRIEND
                ? R.string.external_contact_added : R.string.external_contact_requested);
    }

    /** The bottom bar: the entries the screen enables, then the add button. */
    protected void refreshBottomButtons() {
        ViewUtil.setVisible(mMessageEntry, enableMessageEntry());
        ViewUtil.setVisible(mCallEntry, enableCallEntry());
        ViewUtil.setVisible(mShareEntry, enableShareEntry());
        updateOperateView();
    }

    protected void updateOperateView() {
        if (mUserInfo != null) {
            mOperateView.updateState(false, FriendsAddManager.isFriend(mUserInfo.mUser));
        }
    }

    /** The settings the card's user has now (the star). */
    protected void fillSettingParam(ContactDetailSettingActivity.Param param) {
        param.mIsFavorite = ProfileSettings.getService().isContactStar(mUserVid);
    }

    /** "More": the user's settings. */
    protected abstract void doMore(View view);

    /** Back from a screen the card opened (the settings, a friend request): the user is loaded again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDetailHandler().load();
    }

    @Override
    public int baseContentLayout() {
        return R.layout.cs_contact_detail_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
