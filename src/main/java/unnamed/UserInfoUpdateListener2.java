/*
 * List-state listener that forwards each user-info update to the main activity. Only the helper is
 * passed on, not the updated user.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.model.User;

public class UserInfoUpdateListener2 implements ListStateHelper.ListStateListener {
    final WwMainActivity activity;

    public UserInfoUpdateListener2(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoUpdate(User user, ListStateHelper helper) {
        WwMainActivity.onUserInfoUpdated(activity,helper);
    }
}
