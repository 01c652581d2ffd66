/*
 * Click handler that flips the global CDN-mode feature flag. It then pushes the new value to the
 * activity's checkbox item and to the application instance, so the switch shown, the flag and the
 * runtime setting all agree after each click.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.weworklocal.foundation.logic.Application;

public class CdnModeToggleListener implements View.OnClickListener {
    final DebugFlagSettingActivity activity;
    public CdnModeToggleListener(DebugFlagSettingActivity _activity) {
        activity = _activity;
    }

    

            @Override
            public void onClick(View v) {
                FeatureFlags.IS_USE_CDN_MODE = !FeatureFlags.IS_USE_CDN_MODE;
                DebugFlagSettingActivity.getCdnModeItemView(activity).setChecked(FeatureFlags.IS_USE_CDN_MODE);
                Application.getInstance().setCdnMode(FeatureFlags.IS_USE_CDN_MODE);
            }

}
