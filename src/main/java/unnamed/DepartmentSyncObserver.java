/*
 * Watches department sync state changes and updates the fragment's loading UI. With the large-arch
 * feature on, each change is wrapped in a SyncStateRunnable and handed to
 * ThreadUtil2.runOnMainThread, which filters it by unit before calling handleSyncStateChanged.
 * With the feature off, handleSyncStateChanged runs directly on the calling thread. For state 5,
 * handleSyncStateChanged shows or hides progress; for state 3 in large-arch mode, it finishes or
 * reloads.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.SyncDepartmentState;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;
import com.zwfw.YueZhengYi.R;

import java.text.NumberFormat;

public class DepartmentSyncObserver implements IDepartmentServiceObserver {
    final ContactListFragment fragment;

    public DepartmentSyncObserver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnUserPropertyChanged(long currentVid) {
    }

    @Override
    public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        Logger2.i("ContactListFragment", "deptSyncState", oldState.state, newState.state, newState.now, newState.total, newState.unit_id);
        if (AppContext.features.isLargeArchEnabled()) {
            // The SyncStateRunnable constructor takes newState before oldState, which is the
            // reverse of this method's parameters.
            ThreadUtil2.runOnMainThread(new SyncStateRunnable(this, newState, oldState));
        } else {
            handleSyncStateChanged(oldState, newState);
        }
    }

    /**
     * Package-private so that SyncStateRunnable and CheckPartyInUnitCallback2 can call it once
     * their unit checks pass.
     */
    final void handleSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        // In large-arch mode the fragment can drop any update through shouldSkipSyncUpdate, which
        // is checked before every state branch.
        if (AppContext.features.isLargeArchEnabled() && ContactListFragment.shouldSkipSyncUpdate(fragment)) {
            return;
        }
        if (newState.state == 5) {
            ContactListFragment fragment2 = fragment;
            // If the fragment does not want progress for its sync target, the loading layout and
            // tip view are hidden instead.
            if (ContactListFragment.shouldShowSyncProgress(fragment2, ContactListFragment.getSyncTarget(fragment2))) {
                ContactListFragment.getLoadingLayout(fragment).setVisibility(View.VISIBLE);
                ViewUtil.setVisibility(ContactListFragment.getLoadingHintView(fragment), View.GONE);
                // Formats now/total*100 in float with no fraction digits and NumberFormat's
                // default half-even rounding. For example, now 3 and total 8 give 37.5, which
                // formats as "38". A total of 0 gives infinity or NaN rather than an exception.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                // Progress as a whole percentage
                String result = numberFormat.format((float) newState.now / newState.total * 100);
                ContactListFragment.setLoadingProgress(fragment, result);
                Logger2.log(Log.INFO, "ContactListFragment", "handleSyncStateChanged, m100wLoadingProcess: " + ContactListFragment.getLoadingProgress(fragment) + ", " + newState.unit_id);
                // Only unit_id 0 shows the formatted percentage. Any other unit clears the stored
                // progress and shows the generic loading text, even though the percentage was
                // already stored and logged.
                if (newState.unit_id == 0) {
                    ContactListFragment.getLoadingTextView(fragment).setText(AppContext.getString(R.string.contact_list_big_arch_loading, new Object[]{ContactListFragment.getLoadingProgress(fragment)}));
                } else {
                    ContactListFragment.setLoadingProgress(fragment, "");
                    ContactListFragment.getLoadingTextView(fragment).setText(R.string.contact_list_loading);
                }
            } else {
                ContactListFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
                ViewUtil.setVisibility(ContactListFragment.getLoadingTipView(fragment), View.GONE);
            }
        } else if (newState.state != 1) {
            if (newState.state == 3) {
                // State 3 changes nothing unless large arch is on. At root level the fragment
                // finishes the root sync; elsewhere it reloads with both flags true.
                if (AppContext.features.isLargeArchEnabled()) {
                    if (ContactListFragment.isRootLevel(fragment)) {
                        ContactListFragment.onRootSyncFinished(fragment);
                    } else {
                        ContactListFragment.reloadData(fragment, true, true);
                    }
                }
            } else if (oldState.state == 1) {
                int intValue = newState.state;
            }
        }
    }

    /**
     * Only logs; temporary state changes leave the fragment and its views untouched.
     */
    @Override
    public void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
        Logger2.i("ContactListFragment", "deptSyncState, OnSyncStateTempChanged()", oldState.now, newState.total);
        int intValue = newState.state;
    }
}
