package unnamed;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.wework.setting.model.AppItemData;

/**
 * The app's info for the receive-messages rows: an app that is not open (or not found) sends
 * nothing, so its receive-messages and new-message notice rows go.
 */
public class ForceOpenListener implements FeatureSwitch.AppInfoListener {
    final OpenApiDetailFragment fragment;

    public ForceOpenListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFetchAppInfo(AppItemData app) {
        if (app == null) {
            Logger2.i("OpenApiDetailFragment", "forceOpen: app not open", OpenApiDetailFragment.getAppId(fragment));
            ViewUtil.hide(OpenApiDetailFragment.getReceiveMsgItemView(fragment));
            ViewUtil.hide(OpenApiDetailFragment.getAddMsgNotificationItemView(fragment));
        }
    }
}
