/*
 * Sets up the member edit screen and keeps it in step with the loaded member. initView picks the
 * mode from the vid extra. In add mode (vid 0) the screen counts as loaded at once. In edit mode
 * it observes a bare User that holds only the vid and asks ListStateHelper to load the member.
 * updateData copies the loaded member into the fields and into a snapshot that hasUnsavedEdits
 * compares against. The public static methods take the activity as an argument, so the listener
 * and callback objects built with this can read and change its private state, save it, or finish
 * it.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwUser;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ContactEditAccountFilterListener;
import unnamed.ContactEditClickListener;
import unnamed.ContactEditDeleteCallback;
import unnamed.ContactEditDeleteDialogListener;
import unnamed.ContactEditDeptChainCallback;
import unnamed.ContactEditExitDialogListener;
import unnamed.ContactEditItemClickListener;
import unnamed.ContactEditNameFilterListener;
import unnamed.ContactEditNoopClickListener;
import unnamed.ContactEditPositionFilterListener;
import unnamed.ContactEditSaveCallback;
import unnamed.ContactEditTelFilterListener;
import unnamed.ContactEditUserInfoListener;
import unnamed.ContactEditUserObserver;
import unnamed.DialogItem;
import unnamed.DialogUtil2;
import unnamed.EditTextItem;
import unnamed.ListStateHelper;
import unnamed.Logger2;

/**
 * An admin edits a member of the corp: name, account, position and mobile, each with the rules of
 * its field, and the gender picked from a menu, under the path of the member's main department. The top bar's save sends the member
 * to the core; delete removes the member after a confirmation. Opened with the member's vid
 * (EXTRA_KEY_USER_VID), or with a department (EXTRA_KEY_DEPARTMENT_ID) to add a member to it.
 * Leaving with unsaved edits asks whether to save them; the screen also closes when the core
 * reports a change of the member.
 */
public class ContactEditActivity extends CommonActivity {
    private static final String TAG = "ContactEditActivity";

    /**
     * Both extras are read with 0 as the default. A missing vid therefore means add mode, and a
     * missing department id reaches submit as mainDepartmentId 0.
     */
    public static final String EXTRA_KEY_USER_VID = "extra_key_user_vid";
    public static final String EXTRA_KEY_DEPARTMENT_ID = "extra_key_department_id";
    /** The result after the member was deleted. */
    public static final int RESULT_DELETED = 1;

    /**
     * These limits are passed as the first argument of each field's setFilter in initView. The
     * account and mobile fields also pass a one-character class there, while the name and position
     * fields pass null.
     */
    private static final int MAX_NAME_LENGTH = 32;
    private static final int MAX_ACCOUNT_LENGTH = 64;
    private static final int MAX_POSITION_LENGTH = 64;
    private static final int MAX_TEL_LENGTH = 20;

    /** The member's departments, the main one first. */
    public static class DataManager {
        /**
         * Index 0 is the department whose path updateData asks for, so order matters here.
         */
        public final List<Long> departments = new ArrayList<>();

        /**
         * Clears the list before adding, so a second call replaces the list rather than extending
         * it. Duplicate ids in the given list are kept.
         */
        public void setDepartments(List<Long> ids) {
            departments.clear();
            departments.addAll(ids);
        }
    }

    private EditTextItem mNameEditTextItem;
    private EditTextItem mAccountEditTextItem;
    private EditTextItem mPositionEditTextItem;
    private EditTextItem mTelEditTextItem;
    private TextView mGenderView;
    private TextView mDeptChainView;
    private View mDeleteButton;

    /** The member edited; 0 while a new one is added (the core gives it one on save). */
    private long mRemoteId;
    /** The department a new member goes to. */
    private long mDepartmentId;
    /**
     * Stays null in add mode, which makes updateData skip the field filling. In edit mode it is
     * set by ListStateHelper.obtain and can be replaced through setListState.
     */
    private ListStateHelper mListState;
    /**
     * Set true at once in add mode; in edit mode it only changes through setDataLoaded. It gates
     * both the exit prompt in onBackPressed and the delete button in refreshView.
     */
    private boolean mDataLoaded;
    private final DataManager mDataManager = new DataManager();
    /** The names of the main department's path, root first. */
    private final Map<Long, String> mDeptNameMap = new LinkedHashMap<>();
    /**
     * Built once per screen but registered only in edit mode, on mObservedUser.
     */
    private final ContactEditUserObserver mUserObserver = new ContactEditUserObserver(this);
    /**
     * Null in add mode, which is why onDestroy checks it before removing the observer.
     */
    private User mObservedUser;
    /** The values of the fields as loaded: other values are unsaved edits. */
    private String[] mLoadedValues = {"", "", "", ""};
    /** The gender picked (1 male, 2 female, 0 not set) and as loaded. */
    private int mGender;
    /**
     * Both gender fields start at 0, so in add mode the gender counts as an edit only once a menu
     * pick changes mGender.
     */
    private int mLoadedGender;

    /** Edits the member of that vid. */
    public static Intent createIntent(Context context, long userVid) {
        // Carries only the vid, so initData reads the department id as 0 for screens opened this
        // way.
        return new Intent(context, ContactEditActivity.class).putExtra(EXTRA_KEY_USER_VID, userVid);
    }

    /** Adds a member to the department; the result comes with requestCode. */
    public static void startAdd(Activity activity, long departmentId, int requestCode) {
        // Carries no vid, so mRemoteId is 0 and the screen opens in add mode under the add title.
        activity.startActivityForResult(new Intent(activity, ContactEditActivity.class)
                .putExtra(EXTRA_KEY_DEPARTMENT_ID, departmentId), requestCode);
    }

    @Override
    public void bindView() {
        super.bindView();
        mNameEditTextItem = findViewById(R.id.contact_edit_name);
        mAccountEditTextItem = findViewById(R.id.contact_edit_account);
        mPositionEditTextItem = findViewById(R.id.contact_edit_position);
        mTelEditTextItem = findViewById(R.id.contact_edit_tel);
        mGenderView = findViewById(R.id.contact_edit_gender);
        mDeptChainView = findViewById(R.id.contact_edit_department);
        mDeleteButton = findViewById(R.id.contact_edit_delete);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mRemoteId = getIntent().getLongExtra(EXTRA_KEY_USER_VID, 0L);
        mDepartmentId = getIntent().getLongExtra(EXTRA_KEY_DEPARTMENT_ID, 0L);
    }

    @Override
    public void initView() {
        super.initView();
        // The title is chosen only here; a later setRemoteId does not change it.
        getTopBar().setDefaultStyle(mRemoteId == 0L ? R.string.contact_edit_add_title : R.string.contact_edit_title);
        getTopBar().setButton(TopBarView.BUTTON_RIGHT, 0, R.string.contact_edit_save);
        // Created once and reused on every tap of the top bar's right button, which passes the top
        // bar's view on to it.
        final ContactEditClickListener saveListener = new ContactEditClickListener(this);
        getTopBar().setOnButtonClickedListener((view, buttonIndex) -> {
            if (buttonIndex == TopBarView.BUTTON_LEFT) {
                onBackClick();
            } else if (buttonIndex == TopBarView.BUTTON_RIGHT) {
                saveListener.onClick(view);
            }
        });
        mNameEditTextItem.setFilter(MAX_NAME_LENGTH, null, new ContactEditNameFilterListener(this));
        // The second argument is the character class for this field: letters, digits, dot,
        // underscore, at sign and hyphen.
        mAccountEditTextItem.setFilter(MAX_ACCOUNT_LENGTH, "[A-Za-z0-9._@-]", new ContactEditAccountFilterListener(this));
        mPositionEditTextItem.setFilter(MAX_POSITION_LENGTH, null, new ContactEditPositionFilterListener(this));
        mTelEditTextItem.setFilter(MAX_TEL_LENGTH, "[0-9+-]", new ContactEditTelFilterListener(this));
        mDeptChainView.setOnClickListener(new ContactEditNoopClickListener(this));
        // The menu items carry the values 1 and 2, the same codes that refreshItems maps to the
        // male and female strings.
        mGenderView.setOnClickListener(v -> DialogUtil2.showMenu(this, AppContext.getString(R.string.contact_edit_gender),
                Arrays.asList(new DialogItem(AppContext.getString(R.string.contact_edit_gender_male), 1),
                        new DialogItem(AppContext.getString(R.string.contact_edit_gender_female), 2)),
                new ContactEditItemClickListener(this)));
        // The dialog listener gets mRemoteId as it is when the button is tapped. In add mode the
        // button is hidden by refreshView.
        mDeleteButton.setOnClickListener(v -> DialogUtil2.showConfirmDialog(this, null,
                AppContext.getString(R.string.contact_edit_delete_confirm), AppContext.getString(R.string.delete),
                AppContext.getString(R.string.common_cancel), new ContactEditDeleteDialogListener(this, mRemoteId)));
        // Add mode: the department list holds only the given department, and updateData is called
        // with mListState still null. As a result it only requests that department's path.
        if (mRemoteId == 0L) {
            mDataLoaded = true;
            mDataManager.setDepartments(Arrays.asList(mDepartmentId));
            updateData();
        } else {
            // Edit mode: a fresh message with only remoteId set wraps the member. The same User
            // object is both observed and handed to ListStateHelper.obtain in the same-corp scene.
            WwUser.User info = new WwUser.User();
            info.remoteId = mRemoteId;
            mObservedUser = new User(info);
            mObservedUser.AddObserver(mUserObserver);
            mListState = ListStateHelper.obtain(mObservedUser, new ContactEditUserInfoListener(this),
                    UserSceneType.sUserSceneType_SameCorp, true);
        }
        // In edit mode mDataLoaded is still false at this point, so the delete button stays hidden
        // until refreshView runs again after loading.
        refreshView();
    }

    @Override
    protected void onDestroy() {
        if (mObservedUser != null) {
            mObservedUser.RemoveObserver(mUserObserver);
        }
        super.onDestroy();
    }

    /** Fills the fields with the member as loaded, and asks for the main department's path. */
    public void updateData() {
        // Without a loaded member, the fields and the snapshot keep their current values.
        if (mListState != null && mListState.mUser != null) {
            WwUser.User info = mListState.mUser.getInfo();
            // The snapshot order is name, account, position, mobile. hasUnsavedEdits and
            // discardEdit index it the same way.
            mLoadedValues = new String[]{info.name, info.acctid, info.job, info.mobile};
            mNameEditTextItem.setText(info.name);
            mAccountEditTextItem.setText(info.acctid);
            mPositionEditTextItem.setText(info.job);
            mTelEditTextItem.setText(info.mobile);
            mLoadedGender = info.gender;
            mGender = info.gender;
            // Only the gender text needs updating here; the four text fields were set just above.
            refreshItems(this);
        }
        // Only the first department is asked for. The callback gets the activity and can reach the
        // path map through getDeptNameMap.
        if (!mDataManager.departments.isEmpty()) {
            DepartmentService.getDepartmentService().GetParentDepartmentsChainString(
                    mDataManager.departments.get(0), new ContactEditDeptChainCallback(this));
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // For example, a vid of 42 with data not yet loaded gives GONE, and the same vid after
        // loading gives VISIBLE. Add mode (vid 0) always gives GONE.
        mDeleteButton.setVisibility(mRemoteId != 0L && mDataLoaded ? View.VISIBLE : View.GONE);
    }

    /** The fields hold values other than the loaded ones. */
    private boolean hasUnsavedEdits() {
        // Gender is checked first because it is not one of the four text fields compared below.
        if (mGender != mLoadedGender) {
            return true;
        }
        String[] values = {mNameEditTextItem.getValue(), mAccountEditTextItem.getValue(),
                mPositionEditTextItem.getValue(), mTelEditTextItem.getValue()};
        for (int i = 0; i < values.length; i++) {
            // The comparison is against the trimmed snapshot, with a null treated as an empty
            // string. A loaded job of "Sales " therefore matches a field value of "Sales" but not
            // one of "Sales ".
            if (!values[i].equals(mLoadedValues[i] == null ? "" : mLoadedValues[i].trim())) {
                return true;
            }
        }
        return false;
    }

    /** Leaving with unsaved edits asks whether to save them first. */
    @Override
    public void onBackPressed() {
        // Before the member loads in edit mode, going back never asks anything. It leaves straight
        // away.
        if (!mDataLoaded || !hasUnsavedEdits()) {
            super.onBackPressed();
            return;
        }
        // The positive button is labelled save and the negative one discard.
        // ContactEditExitDialogListener acts on the choice.
        DialogUtil2.showConfirmDialog(this, null, AppContext.getString(R.string.contact_edit_exit_confirm),
                AppContext.getString(R.string.contact_edit_save), AppContext.getString(R.string.contact_edit_exit_discard),
                new ContactEditExitDialogListener(this));
    }

    /** Sends the member as the fields have it to the core. */
    public static void submit(ContactEditActivity activity) {
        // Only these fields and the two ids come from the screen. Every other field of the message
        // keeps its default.
        WwUser.User info = new WwUser.User();
        info.remoteId = activity.mRemoteId;
        info.mainDepartmentId = activity.mDepartmentId;
        info.name = activity.mNameEditTextItem.getValue();
        info.acctid = activity.mAccountEditTextItem.getValue();
        info.job = activity.mPositionEditTextItem.getValue();
        info.mobile = activity.mTelEditTextItem.getValue();
        info.gender = activity.mGender;
        Logger2.i(TAG, "doSaveContact", info.remoteId);
        // The progress is shown before the asynchronous call. The callback gets the same message
        // that was sent.
        activity.showProgress(null);
        DepartmentService.getDepartmentService().ModifyMember(info, new ContactEditSaveCallback(activity, info));
    }

    /** The fields go back to the values loaded (the edits are dropped). */
    public static void discardEdit(ContactEditActivity activity) {
        // The same index order as the snapshot written in updateData.
        activity.mNameEditTextItem.setText(activity.mLoadedValues[0]);
        activity.mAccountEditTextItem.setText(activity.mLoadedValues[1]);
        activity.mPositionEditTextItem.setText(activity.mLoadedValues[2]);
        activity.mTelEditTextItem.setText(activity.mLoadedValues[3]);
        activity.mGender = activity.mLoadedGender;
    }

    public static void deleteMember(ContactEditActivity activity, long remoteId) {
        Logger2.i(TAG, "doDeleteMember", remoteId);
        activity.showProgress(null);
        // Uses the id captured when the dialog was built, not the current mRemoteId.
        DepartmentService.getDepartmentService().DeleteMember(remoteId, new ContactEditDeleteCallback(activity));
    }

    public static void finishAfterDelete(ContactEditActivity activity, boolean deleted) {
        // When nothing was deleted, the screen still finishes but without setting RESULT_DELETED.
        if (deleted) {
            activity.setResult(RESULT_DELETED);
        }
        activity.finish();
    }

    public static void showSaveError(ContactEditActivity activity, int errorCode, String message) {
        Logger2.w(TAG, "doSaveContact failed", errorCode, message);
        // A null or empty message from the core falls back to the generic save-failed string.
        DialogUtil2.showMessage(activity, TextUtils.isEmpty(message) ? AppContext.getString(R.string.contact_edit_save_failed) : message);
    }

    public static void setSelectedValue(ContactEditActivity activity, int gender) {
        // Only stores the value; the text shown changes when refreshItems runs.
        activity.mGender = gender;
    }

    /** Shows the gender picked. */
    public static void refreshItems(ContactEditActivity activity) {
        // Any value other than 1 or 2, including 0, shows the not-set string.
        activity.mGenderView.setText(activity.mGender == 1 ? R.string.contact_edit_gender_male
                : activity.mGender == 2 ? R.string.contact_edit_gender_female : R.string.contact_edit_gender_none);
    }

    public static Map<Long, String> getDeptNameMap(ContactEditActivity activity) {
        return activity.mDeptNameMap;
    }

    /** The main department's path, "/" between the names. */
    public static void updateDeptChain(ContactEditActivity activity) {
        // The LinkedHashMap keeps insertion order, so the join follows the order in which the
        // entries were put. Values "Root" and "Sales" give "Root/Sales", and an empty map gives an
        // empty string.
        activity.mDeptChainView.setText(TextUtils.join("/", activity.mDeptNameMap.values()));
    }

    public static void setRemoteId(ContactEditActivity activity, long remoteId) {
        // refreshView reads this id for the delete button, but the title set in initView is not
        // recomputed.
        activity.mRemoteId = remoteId;
    }

    public static long getEditedRemoteId(ContactEditActivity activity) {
        return activity.mRemoteId;
    }

    public static void setListState(ContactEditActivity activity, ListStateHelper listState) {
        activity.mListState = listState;
    }

    public static void setDataLoaded(ContactEditActivity activity, boolean loaded) {
        activity.mDataLoaded = loaded;
    }

    public static DataManager getDataManager(ContactEditActivity activity) {
        return activity.mDataManager;
    }

    /** The departments of the member as loaded, the main one first. */
    public static List<Long> getDepartments(ContactEditActivity activity) {
        // A new list is built from the loaded member's department infos in their given order, and
        // mDataManager is left untouched. The list is empty when nothing is loaded.
        List<Long> ids = new ArrayList<>();
        if (activity.mListState != null && activity.mListState.mUser != null
                && activity.mListState.mUser.getInfo().userDeptInfoList != null) {
            for (WwUser.UserDepartmentInfo dept : activity.mListState.mUser.getInfo().userDeptInfoList) {
                ids.add(dept.partyid);
            }
        }
        return ids;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.contact_edit_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
