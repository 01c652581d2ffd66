/*
 * When run, removes the captured user, the department or both from favorites in the profile
 * settings. It then refreshes the fragment's favorite state, shows a toast, and lets the fragment
 * handle the change, falling back to updateData.
 */
package unnamed;

import android.widget.Toast;

import com.tencent.wework.contact.controller.ContactListFragment;
import com.tencent.weworklocal.foundation.logic.ProfileSettings;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.zwfw.YueZhengYi.R;

public class UnfavoriteTask implements Runnable {
    final ContactListFragment fragment;
    final User user;
    final ProfileSettings settings;
    final Department department;

    public UnfavoriteTask(ContactListFragment fragment, User user, ProfileSettings settings, Department department) {
        this.fragment = fragment;
        this.user = user;
        this.settings = settings;
        this.department = department;
    }

    @Override
    public void run() {
        User user2 = user;
        // Either target may be null. Both can be cleared in one run, and when both are null only
        // the refresh, the toast and the fallback happen.
        if (user2 != null) {
            long userVid = user2.getRemoteId();
            settings.setContactUnFavorite(userVid);
        }
        Department department2 = department;
        if (department2 != null) {
            settings.setDepartmentUnFavorite(department2.getRemoteId());
        }
        ContactListFragment.refreshFavoriteState(fragment);
        // The same toast shows whether a user or a department was removed.
        Toast.makeText(fragment.getActivity(), R.string.contact_list_had_unfavorite_department, Toast.LENGTH_SHORT).show();
        // A true return from handleUnfavorited skips updateData; refreshFavoriteState has already
        // run in either case.
        if (!fragment.handleUnfavorited()) {
            fragment.updateData();
        }
    }
}
