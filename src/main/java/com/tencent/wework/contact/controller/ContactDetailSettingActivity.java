package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.setting.views.CommonItemView;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.tencent.weworklocal.foundation.observer.IUserObserver;
import com.zwfw.YueZhengYi.R;

import unnamed.AppContext;
import unnamed.ContactDetailDeleteMemberCallback;
import unnamed.ContactDetailSettingFinishTask;
import unnamed.ContactDetailSettingParamCreator;
import unnamed.ContactDetailUserCallback;
import unnamed.ContactFavoriteToggleListener;
import unnamed.DialogUtil2;
import unnamed.ListStateHelper;
import unnamed.Logger2;
import unnamed.ThreadUtil2;

/**
 * A user's settings, opened from the card: the remark the signed-in user keeps (edited in
 * ContactRemarkColleagueEditActivity) and the star. The star is kept in the screen's param while
 * it is open and written to the core (ProfileSettings) when the screen is left; the caller gets the
 * param back in the result. A colleague can be deleted from the corp here (the screen then ends with
 * RESULT_MEMBER_DELETED). The screen follows the core's changes of the user: a new remark shows, a
 * user deleted elsewhere closes it.
 */
public class ContactDetailSettingActivity extends CommonActivity {
    private static final String TAG = "ContactDetailSettingActivity";

    private static final String EXTRA_KEY_USER_VID = "extra_key_user_vid";
    private static final String EXTRA_KEY_USER_INFO = "extra_key_user_info";
    private static final String EXTRA_KEY_PARAM = "extra_key_param";

    private static final int REQUEST_REMARK = 1;
    /** The result after the user was deleted from the corp. */
    public static final int RESULT_MEMBER_DELETED = 1;

    /** The user the settings are of. */
    public User mUser;
    /** The star row (also mStarItem). */
    public CommonItemView favoriteItemView;
    protected CommonItemView mRemarkItem;
    protected CommonItemView mStarItem;
    /**
     * Rows of other kinds of users (an outside friend's tag, recommend, block, delete, timed
     * remark, share card, identity): a colleague's settings have none, so they are null here and
     * showing or hiding them (updateSettingItems of a subclass) changes nothing.
     */
    protected View mTagItem;
    protected View mRecommendItem;
    protected View mBlockItem;
    protected View mDeleteItem;
    protected View mTimedRemarkItem;
    protected View mShareCardItem;
    protected View mModifyIdentityItem;

    private long mUserVid;
    /** The settings as changed on the screen, saved when it is left. */
    private Param mParam;
    /** The settings as the screen was opened with. */
    private Param mOriginalParam;
    /** Hears the core's changes of the user: the user again, or the screen closes when deleted. */
    private final IUserObserver mUserObserver = new IUserObserver() {
        @Override
        public void onPropertyChanged(User user) {
            if (!user.getInfo().isValid) {
                ThreadUtil2.runOnMainThread(new ContactDetailSettingFinishTask(ContactDetailSettingActivity.this));
                return;
            }
            DepartmentService.getDepartmentService().GetUserByIdWithConversation(new long[]{mUserVid}, 0, 0L,
                    new ContactDetailUserCallback(ContactDetailSettingActivity.this));
        }

        @Override
        public void onOnlineStatusChange(User user, int status) {
        }
    };

    /** The settings of a user the screen shows and changes. */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ContactDetailSettingParamCreator();

        /** The user is one of the signed-in user's starred contacts. */
        public boolean mIsFavorite;
        /** Where the screen was opened from (1 a contact's page, 2 elsewhere). */
        public int fromMode;

        public Param() {
        }

        public Param(Parcel parcel) {
            mIsFavorite = parcel.readInt() != 0;
            fromMode = parcel.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mIsFavorite ? 1 : 0);
            dest.writeInt(fromMode);
        }
    }

    /** What the opener already holds of the user: the screen takes its user when it has one. */
    public static class DataHolder {
        public User mUser;
    }

    /** The intent of the settings of the user of that vid (the holder's user if it has one). */
    public static Intent createIntent(Context context, long userVid, User user, DataHolder holder) {
        User shown = holder != null && holder.mUser != null ? holder.mUser : user;
        Intent intent = new Intent(context, ContactDetailSettingActivity.class);
        intent.putExtra(EXTRA_KEY_USER_VID, userVid);
        if (shown != null) {
            intent.putExtra(EXTRA_KEY_USER_INFO, MessageNano.toByteArray(shown.getInfo()));
        }
        return intent;
    }

    /** Opens the user's settings with the star as the core has it; the result comes with requestCode. */
    public static void start(Activity activity, User user, int requestCode) {
        Param param = new Param();
        param.mIsFavorite = ProfileSettings.getService().isContactStar(user.getRemoteId());
        param.fromMode = 1;
        Intent intent = createIntent(activity, user.getRemoteId(), user, null);
        intent.putExtra(EXTRA_KEY_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    /** What the opener holds of the user: the user of its list state. */
    public static DataHolder buildParams(ListStateHelper state) {
        DataHolder holder = new DataHolder();
        holder.mUser = state == null ? null : state.mUser;
        return holder;
    }

    /**
     * Opens the user's settings from context (for a result under requestCode from an activity
     * when it is not negative); fromMode: where it is opened from (4: a web page). The scene and
     * the mobile number the opener knows are logged.
     */
    public static void start(Context context, int requestCode, User user, DataHolder holder, int fromMode,
            UserSceneType sceneType, String mobile) {
        Logger2.i(TAG, "start", requestCode, fromMode, sceneType, mobile);
        Param param = new Param();
        param.mIsFavorite = ProfileSettings.getService().isContactStar(user.getRemoteId());
        param.fromMode = fromMode;
        Intent intent = createIntent(context, user.getRemoteId(), user, holder);
        intent.putExtra(EXTRA_KEY_PARAM, param);
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static Param getParam(ContactDetailSettingActivity activity) {
        return activity.mParam;
    }

    public static Param getOriginalParam(ContactDetailSettingActivity activity) {
        return activity.mOriginalParam;
    }

    public static IUserObserver getUserObserver(ContactDetailSettingActivity activity) {
        return activity.mUserObserver;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRemarkItem = findViewById(R.id.contact_setting_remark);
        favoriteItemView = findViewById(R.id.contact_setting_star);
        mStarItem = favoriteItemView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mUserVid = getIntent().getLongExtra(EXTRA_KEY_USER_VID, 0L);
        try {
            mUser = new User(WwUser.User.parseFrom(getIntent().getByteArrayExtra(EXTRA_KEY_USER_INFO)));
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            Logger2.e(TAG, "initData bad user", e);
        }
        mOriginalParam = (Param) getParam();
        if (mOriginalParam == null) {
            mOriginalParam = new Param();
            mOriginalParam.mIsFavorite = ProfileSettings.getService().isContactStar(mUserVid);
        }
        mParam = new Param();
        mParam.mIsFavorite = mOriginalParam.mIsFavorite;
        mParam.fromMode = mOriginalParam.fromMode;
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.contact_setting_title);
        if (mUser == null) {
            finish();
            return;
        }
        mRemarkItem.setContentInfo(AppContext.getString(R.string.contact_setting_remark));
        mRemarkItem.setSwitchVisible(true);
        mRemarkItem.setOnClickListener(v -> ContactRemarkColleagueEditActivity.start(this, mUser, REQUEST_REMARK));
        favoriteItemView.setContentInfo(AppContext.getString(R.string.contact_setting_star));
        favoriteItemView.setShowSwitch(true);
        favoriteItemView.setChecked(mParam.mIsFavorite);
        favoriteItemView.setOnClickListener(new ContactFavoriteToggleListener(this));
        View deleteMember = findViewById(R.id.contact_setting_delete_member);
        deleteMember.setVisibility(mUser.isOutFriend() ? View.GONE : View.VISIBLE);
        deleteMember.setOnClickListener(v -> DialogUtil2.showConfirmDialog(this, null,
                AppContext.getString(R.string.contact_edit_delete_confirm), AppContext.getString(R.string.delete),
                AppContext.getString(R.string.common_cancel), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        showProgress(null);
                        DepartmentService.getDepartmentService().DeleteMember(mUserVid, new ContactDetailDeleteMemberCallback(this));
                    }
                }));
        mUser.AddObserver(mUserObserver);
        updateSettingItems();
    }

    @Override
    protected void onDestroy() {
        if (mUser != null) {
            mUser.RemoveObserver(mUserObserver);
        }
        super.onDestroy();
    }

    /** Shows the rows the user's settings have; subclasses hide the ones their users lack. */
    protected void updateSettingItems() {
        updateRemarkItem(this);
    }

    public static void updateRemarkItem(ContactDetailSettingActivity activity) {
        activity.mRemarkItem.setRightText(activity.mUser.getInfo().remark);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_REMARK || resultCode != RESULT_OK) {
            return;
        }
        DepartmentService.getDepartmentService().GetUserByIdWithConversation(new long[]{mUserVid}, 0, 0L,
                new ContactDetailUserCallback(this));
    }

    /** Leaving the screen saves the star to the core and gives the caller the settings. */
    @Override
    public void onBackPressed() {
        saveSettings();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY_PARAM, mParam));
        super.onBackPressed();
    }

    private void saveSettings() {
        ProfileSettings settings = ProfileSettings.getService();
        if (mParam.mIsFavorite == settings.isContactStar(mUserVid)) {
            return;
        }
        Logger2.i(TAG, "saveSettings star", mUserVid, mParam.mIsFavorite);
        if (mParam.mIsFavorite) {
            settings.setContactStar(mUserVid);
        } else {
            settings.setContactUnStar(mUserVid);
        }
    }

    @Override
    public int baseContentLayout() {
        return R.layout.contact_detail_setting_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
