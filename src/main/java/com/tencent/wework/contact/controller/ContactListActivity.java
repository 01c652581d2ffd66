/*
 * Shows one department's users and sub-departments, loading them through DepartmentContactHelper
 * with a callback the activity keeps. initView turns the intent's department id into a Department
 * through DepartmentService before the first load, or loads the org's top at once when the id is
 * 0. updateData then sets the title, shows the loading line and starts the load. A tapped
 * department row replaces mCurrentDepartment and reloads, without keeping the previous department.
 * Helper classes reach the activity's state only through the static methods at the end.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.logic.DepartmentService;
import com.tencent.weworklocal.foundation.model.Department;
import com.zwfw.YueZhengYi.R;

import unnamed.ContactListAdapter;
import unnamed.ContactListAddClickListener;
import unnamed.ContactListDataCallback;
import unnamed.ContactListRefreshClickListener;
import unnamed.ContactListSyncObserver;
import unnamed.DepartmentContactHelper;

/**
 * The users and sub-departments of one department (EXTRA_KEY_DEPARTMENT_ID; none: the top of the
 * org). A department row opens that department here, a user row the user's card. Add opens a new
 * member's form for the department, refresh loads it again, and a finished org sync of its unit
 * reloads it too. A line over the list tells of loading, a failed load or no members.
 */
public class ContactListActivity extends CommonActivity {
    private static final String TAG = "ContactListActivity";

    public static final String EXTRA_KEY_DEPARTMENT_ID = "extra_key_department_id";
    /**
     * Passed to ContactEditActivity.startAdd; onActivityResult reloads only when this code comes
     * back with RESULT_OK, so a cancelled form leaves the list as it is.
     */
    private static final int REQUEST_ADD = 1;

    /** What the line over the list tells. */
    public enum NoRightType {
        IS_LOADING, LOAD_FAIL, IS_NO_MEMBER
    }

    private Department mCurrentDepartment;
    private ContactListAdapter mAdapter;
    private ListView mListView;
    private TextView mStateView;
    /** Held here: the loader keeps a root load's callback only weakly. */
    private final DepartmentContactHelper.ContactCallback mContactCallback = new ContactListDataCallback(this);
    /**
     * Added in initView and removed in onDestroy, so both calls get this same instance.
     */
    private final ContactListSyncObserver mSyncObserver = new ContactListSyncObserver(this);

    /**
     * A departmentId of 0 opens the top of the org, as initView treats 0 as no department.
     */
    public static Intent createIntent(Context context, long departmentId) {
        return new Intent(context, ContactListActivity.class).putExtra(EXTRA_KEY_DEPARTMENT_ID, departmentId);
    }

    @Override
    public void bindView() {
        super.bindView();
        mListView = findViewById(R.id.contact_list_activity_list);
        mStateView = findViewById(R.id.contact_list_activity_state);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle("");
        mAdapter = new ContactListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        findViewById(R.id.contact_list_activity_add).setOnClickListener(new ContactListAddClickListener(this));
        findViewById(R.id.contact_list_activity_refresh).setOnClickListener(new ContactListRefreshClickListener(this));
        DepartmentService.getDepartmentService().AddObserver(mSyncObserver);
        // 0L is both the default for a missing extra and the root marker, so an intent without the
        // extra shows the org's top.
        long departmentId = getIntent().getLongExtra(EXTRA_KEY_DEPARTMENT_ID, 0L);
        if (departmentId == 0L) {
            updateData();
            return;
        }
        // mCurrentDepartment stays null until this answer comes. A non-zero error code, or a null
        // or empty array, shows the failure line and starts no load.
        DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId}, (errorCode, departments) -> {
            if (errorCode != 0 || departments == null || departments.length == 0) {
                updateNoRightState(this, true, NoRightType.LOAD_FAIL);
                return;
            }
            // Only one id was asked for, so only the first department returned is used.
            mCurrentDepartment = departments[0];
            updateData();
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before the activity is torn down, so a sync that finishes later no longer
        // reloads this screen.
        DepartmentService.getDepartmentService().RemoveObserver(mSyncObserver);
        super.onDestroy();
    }

    /** Loads the current department (the top of the org when there is none). */
    public void updateData() {
        // The title is empty at the top of the org, where there is no department to name.
        getTopBar().setDefaultStyle(mCurrentDepartment == null ? "" : mCurrentDepartment.getName());
        updateNoRightState(this, true, NoRightType.IS_LOADING);
        // The result arrives at ContactListDataCallback, which holds this activity. The update of
        // the state line is left to that callback.
        DepartmentContactHelper.loadContactDepartments(mCurrentDepartment, mContactCallback, true);
    }

    private void onItemClick(int position) {
        // getItem can give null, for instance when the position is not in the adapter's data, so
        // such taps are ignored.
        ContactItem item = (ContactItem) mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // A department row opens only when it carries a Department. Any other row opens the card
        // when it has a user, whatever its type.
        if (item.mType == ContactItem.TYPE_DEPARTMENT && item.mDepartment != null) {
            mCurrentDepartment = item.mDepartment;
            updateData();
        } else if (item.mUser != null) {
            ContactDetailActivity.start(this, item.mUser, 0, 0, false, UserSceneType.sUserSceneType_SameCorp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            updateData();
        }
    }

    /** A new member of the current department. */
    public static void handleAddClick(ContactListActivity activity) {
        // At the top of the org mCurrentDepartment is null, so Add does nothing, since the form
        // needs a department's remote id.
        if (activity.mCurrentDepartment != null) {
            ContactEditActivity.startAdd(activity, activity.mCurrentDepartment.getRemoteId(), REQUEST_ADD);
        }
    }

    /** Shows the line over the list telling type, or hides it. */
    public static void updateNoRightState(ContactListActivity activity, boolean show, NoRightType type) {
        activity.mStateView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Any type other than IS_LOADING or LOAD_FAIL, null included, gives the no-member text.
        // The text is set even when show is false.
        activity.mStateView.setText(type == NoRightType.IS_LOADING ? R.string.contact_list_loading
                : type == NoRightType.LOAD_FAIL ? R.string.contact_list_load_fail : R.string.contact_list_no_member);
    }

    public static Department getCurrentDepartment(ContactListActivity activity) {
        return activity.mCurrentDepartment;
    }

    public static void setCurrentDepartment(ContactListActivity activity, Department department) {
        activity.mCurrentDepartment = department;
    }

    public static DepartmentContactHelper.ContactCallback getContactCallback(ContactListActivity activity) {
        return activity.mContactCallback;
    }

    public static ContactListAdapter getAdapter(ContactListActivity activity) {
        return activity.mAdapter;
    }

    public static ListView getListView(ContactListActivity activity) {
        return activity.mListView;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.contact_list_activity_layout;
    }

    @Override
    public String logTag() {
        return TAG;
    }
}
