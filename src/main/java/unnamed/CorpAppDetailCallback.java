/*
 * Handles the network check of the workbench app detail. The activity validates the returned app
 * info. The outcome is stored as workbench state 1 and passed to the available handler, or stored
 * as state 2 and passed to the unavailable handler.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.model.pb.WwOpenapi;

public class CorpAppDetailCallback implements OpenApiEngineKey.AppDetailCallback {
    final WwMainActivity activity;

    public CorpAppDetailCallback(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppDetail(int errorCode, WwOpenapi.WSNewCorpAppDetail appInfo) {
        boolean isWorkbenchAppAvailable = WwMainActivity.isWorkbenchAppValid(activity, appInfo);
        Logger2.log(4, "WwMainActivity", "checkWorkbenchAppDataByNetwork errorCode:" + errorCode + ", isAppValid:" + isWorkbenchAppAvailable);
        // A nonzero error code counts as unavailable even when the app info validates. For
        // example, errorCode 5 with a valid app still sets state 2.
        if (errorCode != 0 || !isWorkbenchAppAvailable) {
            WwMainActivity.setWorkbenchAppState(activity, 2);
            WwMainActivity.onWorkbenchAppUnavailable(activity);
            return;
        }
        WwMainActivity.setWorkbenchAppState(activity, 1);
        WwMainActivity.onWorkbenchAppAvailable(activity);
    }
}
