/*
 * Click handler that flips the global image CDN-mode flag. It then sets the activity's image-CDN
 * checkbox to the new value and passes that value to the application instance, so the flag, the
 * switch and the runtime mode change together on each click.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.weworklocal.foundation.logic.Application;

public class ImageCdnModeToggleListener implements View.OnClickListener {
    final DebugFlagSettingActivity activity;
    public ImageCdnModeToggleListener(DebugFlagSettingActivity _activity) {
        activity = _activity;
    }

    

            @Override
            public void onClick(View v) {
                FeatureFlags.IS_IMAGE_USE_CDN_MODE = !FeatureFlags.IS_IMAGE_USE_CDN_MODE;
                DebugFlagSettingActivity.getImageCdnModeItemView(activity).setChecked(FeatureFlags.IS_IMAGE_USE_CDN_MODE);
                Application.getInstance().setImageCdnMode(FeatureFlags.IS_IMAGE_USE_CDN_MODE);
            }

}
