/*
 * Sets up a leave-request screen around an approver list. onCreate sets the layout and initialises
 * ApproverHolder, which binds the list view and passes it no users. onActivityResult replaces the
 * list with the contacts picked under request code 1. createIntent builds a plain explicit intent
 * and does not read its params.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.apply.view.ApproverListView;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactPickerResult;

public class LeaveCreateActivity extends SuperActivity {
    public static class LeaveCreateParams {
    }

    private ApproverHolder holder = new ApproverHolder();

    /**
     * An inner class, so init can call the activity's findViewById. init must run after
     * setContentView, or the lookup returns null.
     */
    class ApproverHolder implements ApproverListView.Listener {

        ApproverListView approverList;

        private ApproverHolder() {}

        void init() {
            approverList = findViewById(R.id.approver_list);
            approverList.setListener(this);
            approverList.setUser(null);
        }

        @Override
        public void onUserClick(User user) {

        }

        @Override
            public void onUsersSelected(User[] users) {

        }
    }

    public static Intent createIntent(Context context, LeaveCreateParams params) {
        Intent intent = new Intent();
        intent.setClass(context, LeaveCreateActivity.class);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; any other result leaves the list
        // unchanged. Each picked contact becomes an approver item with flags true and false, in
        // the order picked.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ContactItem[] contactItems = ContactPickerResult.getSelectedContacts(data);
            List<ApproverListView.ApproverItem> items = new ArrayList<>();
            for (ContactItem contactItem : contactItems) {
                items.add(new ApproverListView.ApproverItem(contactItem.getUser(), true, false));
            }
            holder.approverList.setUser(items);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_create);
        // holder.init comes after setContentView so that approver_list exists when it is looked
        // up.
        holder.init();
    }
}
