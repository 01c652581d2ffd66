/*
 * Once a login attempt succeeds, opens the external folder department page with a copy of the
 * fragment's select params, titled for the external folder. A nonzero result code does nothing.
 */
package unnamed;

import com.tencent.wework.contact.controller.CommonSelectFragment;
import com.tencent.wework.login.saas.LoginSaasParm;
import com.zwfw.YueZhengYi.R;

public class ExternalFolderSelectCallback implements LoginCallbacks.LoginResultCallback {
    final CommonSelectFragment fragment;

    public ExternalFolderSelectCallback(CommonSelectFragment commonSelectFragment) {
        this.fragment = commonSelectFragment;
    }

    @Override
    public void onResult(int resultCode, int errorCode, String errorString, LoginSaasParm loginSaasParm) {
        if (resultCode == 0) {
            // The title is set on the object that copy() returns, not on selectParams directly.
            CommonSelectFragment.SelectParams params = this.fragment.selectParams.copy();
            params.titleText = AppContext.getString(R.string.exteranl_folder);
            // outFriendType 21 opens page type 998. Every other value opens 999.
            if (this.fragment.outFriendType == 21) {
                this.fragment.openDeptPage(null, 998, params);
            } else {
                this.fragment.openDeptPage(null, 999, params);
            }
        }
    }
}
