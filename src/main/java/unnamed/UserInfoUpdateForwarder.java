/*
 * User-info listener that records the latest DepartmentHelper in
 * AccountHelper.currentDepartmentHelper and then passes the update on to a wrapped listener, if
 * there is one.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.User;

final class UserInfoUpdateForwarder implements DepartmentHelper.UserInfoListener {
    final DepartmentHelper.UserInfoListener forwardedListener;

    UserInfoUpdateForwarder(DepartmentHelper.UserInfoListener listener) {
        this.forwardedListener = listener;
    }

    @Override
    public void onUserInfoUpdate(User user, DepartmentHelper helper) {
        // Stored before forwarding, so the static field is set even when the wrapped listener is
        // null or throws.
        AccountHelper.currentDepartmentHelper = helper;

        if (this.forwardedListener != null) {
            // Exceptions from the wrapped listener are swallowed and never reach the caller of
            // this update.
            try {
                this.forwardedListener.onUserInfoUpdate(user, helper);
            } catch (Exception ignored) {
            }
        }
    }
}
