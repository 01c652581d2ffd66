/*
 * Once login succeeds, opens the current department page with no department and page type 100. A
 * nonzero result code does nothing.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.login.saas.LoginSaasParm;

public class SelectNullDepartmentCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;

    public SelectNullDepartmentCallback(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode == 0) {
            // The null department and 100 are fixed. No state from the login result is used.
            this.fragment.openDeptPageCurrent(null, 100);
        }
    }
}
