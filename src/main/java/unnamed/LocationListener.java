package unnamed;

import android.widget.CompoundButton;

import com.tencent.wework.msg.controller.OpenApiDetailFragment;

/**
 * The app settings' location switch: whether the user lets the app have the location (kept per
 * app; the settings page hears it as event 100 of "event_topic_setting_update").
 */
public class LocationListener implements CompoundButton.OnCheckedChangeListener {
    final OpenApiDetailFragment fragment;

    public LocationListener(OpenApiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        long appId = OpenApiDetailFragment.getAppId(fragment);
        Logger2.i("OpenApiDetailFragment", "location", appId, isChecked);
        Boolean current = FeatureSwitch.getLocationEnabled(appId);
        if (current != null && current == isChecked) {
            return;
        }
        FeatureSwitch.setLocationEnabled(appId, isChecked);
    }
}
