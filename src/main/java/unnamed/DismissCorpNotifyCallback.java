/*
 * Handles an enterprise-list result for a dismissed corp by logging the code, logging out the
 * current profile, sending account message 8 with -1 and restarting. The list and error message
 * are not read, so every result ends the same way.
 */
package unnamed;

import com.tencent.wework.enterprisemgr.model.EnterpriseEntity;
import com.tencent.wework.enterprisemgr.model.EnterpriseService;
import com.tencent.wework.enterprisemgr.model.IGetEnterpriseListCallback;

import java.util.ArrayList;

class DismissCorpNotifyCallback implements IGetEnterpriseListCallback {
    final EnterpriseCallbackOwner owner;

    DismissCorpNotifyCallback(EnterpriseCallbackOwner enterpriseOwner) {
        this.owner = enterpriseOwner;
    }

    @Override
    public void onResult(int resultCode, String errorMsg, ArrayList<EnterpriseEntity> user) {
        Logger.d("AccountHelp", "NOTIFICATION_DISMISS_CORP", resultCode);
        EnterpriseService.getInstance().logoutCurrentProfile();
        AccountHelper.notifyAccountMsg(8, -1);
        RestartHelper.restart();
    }
}
