package unnamed;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;
import com.tencent.wework.setting.model.AppItemData;
import com.zwfw.YueZhengYi.R;

/**
 * The app's info for the settings page: an open app gets the row that opens its conversation; an
 * app that is not open says so.
 */
public class AppInfoQueryListener implements FeatureSwitch.AppInfoListener {
    final OpenApiDetailFragment fragment;

    public AppInfoQueryListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFetchAppInfo(AppItemData app) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (app == null) {
            ToastUtil.show(AppContext.getString(R.string.open_api_app_closed));
            return;
        }
        if (OpenApiDetailFragment.getAppId(fragment) == 10077L) {
            return;
        }
        com.tencent.wework.setting.views.CommonItemView row = OpenApiDetailFragment.getGestureItemView(fragment);
        row.setContentInfo(AppContext.getString(R.string.open_api_open_conversation));
        row.setOnClickListener(v -> OpenApiDetailFragment.openAppOf(fragment));
        ViewUtil.show(row);
    }
}
