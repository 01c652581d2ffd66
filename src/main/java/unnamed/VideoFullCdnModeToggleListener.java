/*
 * Click handler that flips the global full-CDN video-mode flag. It then sets the activity's
 * matching checkbox and the application's video full-CDN mode to the new value, so the flag, the
 * switch and the runtime setting all agree after each click.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.weworklocal.foundation.logic.Application;

public class VideoFullCdnModeToggleListener implements View.OnClickListener {
    final DebugFlagSettingActivity activity;
    public VideoFullCdnModeToggleListener(DebugFlagSettingActivity _activity) {
        activity = _activity;
    }

    

            @Override
            public void onClick(View v) {
                FeatureFlags.IS_VIDEO_USE_FULLCDN_MODE = !FeatureFlags.IS_VIDEO_USE_FULLCDN_MODE;
                DebugFlagSettingActivity.getVideoFullCdnModeItemView(activity).setChecked(FeatureFlags.IS_VIDEO_USE_FULLCDN_MODE);
                Application.getInstance().setVideoFullCdnMode(FeatureFlags.IS_VIDEO_USE_FULLCDN_MODE);
            }

}
