/*
 * Applies the fetched H5 tab app info to the main activity. A null result removes any existing tab
 * app data and disables and hides the H5 tab. An unchanged app is left alone. A new or changed app
 * is copied into the tab data with the title from the stored TabAppInfo, and the bottom tab is
 * rebuilt. The app is then loaded offline if it has an offline file id; otherwise the activity
 * switches to tab 4.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.setting.model.AppItemData;
import com.tencent.weworklocal.foundation.model.pb.Corpinfo;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

public class WorkbenchAppFetchListener implements FeatureSwitch.AppInfoListener {
    final WwMainActivity activity;
    final Corpinfo.TabAppInfo tabAppInfo;

    public WorkbenchAppFetchListener(WwMainActivity activity, Corpinfo.TabAppInfo tabAppInfo) {
        this.activity = activity;
        this.tabAppInfo = tabAppInfo;
    }

    @Override
    public void onFetchAppInfo(AppItemData data) {
        Logger2.i("WwMainActivity", "UpdateH5AppItem on fetch app info finish");
        if (data == null) {
            // Without existing tab data there is nothing to remove, so a null result then changes
            // nothing.
            if (WwMainActivity.getTabAppDataInfo(activity) != null) {
                WwMainActivity.setTabAppDataInfo(activity, (WwLoginKeys.TabAppDataInfo) null);
                WwMainActivity.setH5AppItemData(activity, (AppItemData) null);
                WwMainActivity.setH5TabEnabled(activity, false);
                WwMainActivity.setH5TabVisible(activity, false);
                WwMainActivity.initBottomTab(activity);
            }
        } else if (WwMainActivity.isSameTabApp(activity, WwMainActivity.getTabAppDataInfo(activity), data)) {
            Logger2.i("WwMainActivity", "h5 tab app not change,no need init bottom tab");
        } else {
            // The tab data object is created on first use so that fillTabAppData has a target to
            // fill.
            if (WwMainActivity.getTabAppDataInfo(activity) == null) {
                WwMainActivity.setTabAppDataInfo(activity, new WwLoginKeys.TabAppDataInfo());
            }
            activity.fillTabAppData(data, WwMainActivity.getTabAppDataInfo(activity));
            WwMainActivity.getTabAppDataInfo(activity).tabTitle = this.tabAppInfo.tabTitle;
            WwMainActivity.initBottomTab(activity);
            WwMainActivity.setH5AppItemData(activity, data);
            // An empty file id and the string "0" both count as having no offline file.
            if (!data.offlineAppFileid.isEmpty() && !data.offlineAppFileid.equals("0")) {
                activity.loadOfflineApp(data);
            } else {
                WwMainActivity.switchToTab(activity, 4);
            }
        }
    }
}
