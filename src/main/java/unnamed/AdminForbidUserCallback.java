/*
 * Handles an enterprise-list result by logging the code, logging out the current profile, sending
 * account message 9 with -1 and restarting. Neither the error message nor the list is read, so
 * success and failure end the same way.
 */
package unnamed;

import com.tencent.wework.enterprisemgr.model.EnterpriseEntity;
import com.tencent.wework.enterprisemgr.model.EnterpriseService;
import com.tencent.wework.enterprisemgr.model.IGetEnterpriseListCallback;

import java.util.ArrayList;

class AdminForbidUserCallback implements IGetEnterpriseListCallback {
    final EnterpriseCallbackOwner owner;

    AdminForbidUserCallback(EnterpriseCallbackOwner enterpriseOwner) {
        this.owner = enterpriseOwner;
    }

    @Override
    public void onResult(int resultCode, String errorMsg, ArrayList<EnterpriseEntity> user) {
        Logger.d("AccountHelp", "NOTIFICATION_ADMIN_FORBIDUSER", resultCode);
        EnterpriseService.getInstance().logoutCurrentProfile();
        AccountHelper.notifyAccountMsg(9, -1);
        RestartHelper.restart();
    }
}
