/*
 * Callback that finishes main view setup once a result arrives, without using the result's value.
 * It drops the H5 tab data when that tab is unavailable. It checks the local workbench only when
 * no workbench app is available. Then it shows the main content and builds the bottom tab.
 */
package unnamed;

import com.tencent.wework.launch.WwMainActivity;
import com.tencent.weworklocal.foundation.callback.Callback1;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

public class MainViewInitCallback implements Callback1 {
    final WwMainActivity activity;

    public MainViewInitCallback(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // The result must be a Boolean, or the cast throws ClassCastException.
        initMainView((Boolean) obj);
    }


    public void initMainView(Boolean ret) {
        // The tab data and the global H5 flag are cleared before initBottomTab runs below, so that
        // call sees the cleared state.
        boolean AppInfo = WwMainActivity.isTabH5Available(activity, WwMainActivity.getTabAppDataInfo(activity));
        if (!AppInfo) {
            WwMainActivity.setTabAppDataInfo(activity, (WwLoginKeys.TabAppDataInfo) null);
            TabH5Config.setTabH5Available(false);
        }
        //检查工作台应用是否存在
        boolean isWorkbenchValid = WwMainActivity.isWorkbenchAppAvailable(activity);
        Logger2.i("WwMainActivity", "initMainView isTabH5Available :" + AppInfo + ", isWorkbenchAppAvailable:" + isWorkbenchValid);
        //工作台应用存在则不用检查本地工作台
        if (!isWorkbenchValid) {
            WwMainActivity.checkLocalWorkbench(activity);
        }
        ViewUtil.setVisible(WwMainActivity.getMainContentView(activity), true);
        WwMainActivity.initBottomTab(activity);
    }
}
