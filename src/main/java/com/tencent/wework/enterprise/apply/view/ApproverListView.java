package com.tencent.wework.enterprise.apply.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ContactPickerResult;

/**
 * The approvers of a form in a row: each by name, then an add button that opens the contact picker
 * (its picks come back to the activity under request code 1). A tapped name goes to the listener,
 * a long press takes a removable approver off; each new list of approvers is reported to it too.
 */
public class ApproverListView extends LinearLayout {

    public interface Listener {
        void onUserClick(User user);

        void onUsersSelected(User[] users);
    }

    /** An approver: the user, whether the user may be taken off, whether the approver is still to come. */
    public static class ApproverItem {
        final User user;
        final boolean removable;
        final boolean pending;

        public ApproverItem(User user, boolean removable, boolean pending) {
            this.user = user;
            this.removable = removable;
            this.pending = pending;
        }
    }

    private Listener mListener;

    public ApproverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Shows these approvers (none for null) and the add button; the listener hears the users. */
    public void setUser(List<ApproverItem> items) {
        removeAllViews();
        final List<ApproverItem> shown = items == null ? new ArrayList<>() : new ArrayList<>(items);
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (ApproverItem item : items) {
                users.add(item.user);
                TextView name = newCell(item.user.getDisplayName());
                name.setEnabled(!item.pending);
                name.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onUserClick(item.user);
                    }
                });
                if (item.removable) {
                    name.setOnLongClickListener(v -> {
                        shown.remove(item);
                        setUser(shown);
                        return true;
                    });
                }
                addView(name);
            }
        }
        TextView add = newCell("+");
        add.setId(com.zwfw.YueZhengYi.R.id.approver_add);
        add.setOnClickListener(v -> openPicker());
        addView(add);
        if (mListener != null) {
            mListener.onUsersSelected(users.toArray(new User[0]));
        }
    }

    private TextView newCell(CharSequence text) {
        TextView cell = new TextView(getContext());
        int padding = AppContext.dp2px(8f);
        cell.setPadding(padding, padding, padding, padding);
        cell.setText(text);
        return cell;
    }

    private void openPicker() {
        CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
        params.multiSelect = true;
        params.title = getContext().getString(com.tencent.wework.enterprise.apply.R.string.workflow_apply_pick_approver);
        AppContext.startActivityForResult(getContext(), 1,
                ContactPickerResult.buildSelectIntent((Activity) getContext(), params, null, null));
    }
}
