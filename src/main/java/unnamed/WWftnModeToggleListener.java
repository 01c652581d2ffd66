/*
 * Click handler that flips the global WWftn-mode flag. It then sets the activity's WWftn checkbox
 * and the application's WWftn mode to the same new value, so the flag, the switch and the runtime
 * setting stay in step.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.weworklocal.foundation.logic.Application;

public class WWftnModeToggleListener implements View.OnClickListener {
    final DebugFlagSettingActivity activity;
    public WWftnModeToggleListener(DebugFlagSettingActivity _activity) {
        activity = _activity;
    }

    

            @Override
            public void onClick(View v) {
                FeatureFlags.IS_USE_WWFTN_MODE = !FeatureFlags.IS_USE_WWFTN_MODE;
                DebugFlagSettingActivity.getWwftnModeItemView(activity).setChecked(FeatureFlags.IS_USE_WWFTN_MODE);
                Application.getInstance().setWWftnMode(FeatureFlags.IS_USE_WWFTN_MODE);
            }

}
