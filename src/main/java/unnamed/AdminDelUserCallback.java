/*
 * Handles an enterprise-list result by logging the result code, logging out the current profile,
 * sending account message 10 with -1 and restarting. The error message and the list are not read,
 * so every result leads to the same logout and restart.
 */
package unnamed;

import com.tencent.wework.enterprisemgr.model.EnterpriseEntity;
import com.tencent.wework.enterprisemgr.model.EnterpriseService;
import com.tencent.wework.enterprisemgr.model.IGetEnterpriseListCallback;

import java.util.ArrayList;

class AdminDelUserCallback implements IGetEnterpriseListCallback {
    final EnterpriseCallbackOwner owner;

    AdminDelUserCallback(EnterpriseCallbackOwner enterpriseOwner) {
        this.owner = enterpriseOwner;
    }

    @Override
    public void onResult(int resultCode, String errorMsg, ArrayList<EnterpriseEntity> enterpriseList) {
        Logger.d("AccountHelp", "NOTIFICATION_ADMIN_DELUSER", resultCode);
        EnterpriseService.getInstance().logoutCurrentProfile();
        AccountHelper.notifyAccountMsg(10, -1);
        RestartHelper.restart();
    }
}
