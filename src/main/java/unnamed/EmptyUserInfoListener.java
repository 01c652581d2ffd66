/*
 * List-state listener that accepts user-info updates and ignores them, leaving the main activity
 * untouched.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.model.User;

public class EmptyUserInfoListener implements ListStateHelper.ListStateListener {
    final WwMainActivity activity;

    public EmptyUserInfoListener(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoUpdate(User user, ListStateHelper helper) {
    }
}
