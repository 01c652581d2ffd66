/*
 * Observes the app-foreground LiveData and acts on one client upgrade message once the app is in
 * the foreground. On true, it checks the message's Android version against the running version
 * name, may show an upgrade dialog and update the red point, then unregisters itself. On false it
 * only logs, and stays registered for the next change.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class ClientUpgradeObserver implements Observer {

    final WwRichmessage.ClientUpgradeMessage upgradeMessage;

    ClientUpgradeObserver(WwRichmessage.ClientUpgradeMessage message) {
        this.upgradeMessage = message;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        this.handleUpgradeResult((Boolean) object);
    }

    public void handleUpgradeResult(@Nullable Boolean result) {
        if (result) {
            // If the version check fails, only a warning is logged, but the observer is still
            // removed below.
            if (VersionUtil.isVersionSupported(new String(this.upgradeMessage.androidver), AppUtil.getVersionName())) {
                // A dialog shows when the type is 1, when the upgrade is unpublished, or when
                // isUpgradeDialog is set. For example, a published type-2 upgrade with
                // isUpgradeDialog false shows none. The first argument is false only for type 1.
                if (this.upgradeMessage.upgradeType == 1 || !this.upgradeMessage.isUpgradePublish || this.upgradeMessage.isUpgradeDialog) {
                    UpgradeDialogHelper.showUpgradeDialog(this.upgradeMessage.upgradeType != 1, DataUtil.bytesToString(this.upgradeMessage.title),
                            DataUtil.bytesToString(this.upgradeMessage.tips), DataUtil.bytesToString(this.upgradeMessage.androidver),
                            DataUtil.bytesToString(this.upgradeMessage.cloudUrl), DataUtil.bytesToString(this.upgradeMessage.localAndroidUrl),
                            DataUtil.bytesToString(this.upgradeMessage.localAndroidFileid), 0L, 100);
                }

                // Red-point handling applies only to a published type-2 upgrade; when isRedPoint
                // is false the red point is also hidden explicitly.
                if (this.upgradeMessage.isUpgradePublish && this.upgradeMessage.upgradeType == 2) {
                    UpgradeDialogHelper.setRedPointVisible(this.upgradeMessage.isRedPoint);
                    if (!this.upgradeMessage.isRedPoint) {
                        UpgradeDialogHelper.hideRedPoint();
                    }
                }
            } else {
                Logger.w("AccountHelp", "收到升级客户端消息，版本低于当前版本");
            }

            // Removal happens on both version outcomes, so the message is handled only once.
            LiveDataHub.getAppForegroundData().removeObserver(this);
        } else {
            Logger.i("AccountHelp", "收到升级客户端消息，但是应用在后台，等进入前台再执行");
        }
    }
}
