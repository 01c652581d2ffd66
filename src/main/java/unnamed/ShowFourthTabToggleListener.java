/*
 * Toggles the stored fourth-tab preference. It reads the current value, writes the negation to
 * both the checkbox and the preferences, logs the new value, and then applies settings so the
 * change takes effect.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity;
import com.tencent.wework.setting.model.SettingEngine;

public class ShowFourthTabToggleListener implements View.OnClickListener {
    final DebugFlagSettingActivity activity;
    public ShowFourthTabToggleListener(DebugFlagSettingActivity _activity) {
        activity = _activity;
    }

    

            @Override
            public void onClick(View v) {
                // With nothing stored yet the default true is read, so the first click stores
                // false.
                boolean value = SettingStore.getInstance().getPreferences().getBoolean("fouthTab", true);
                DebugFlagSettingActivity.getFourthTabItemView(activity).setChecked(!value);
                SettingStore.getInstance().getPreferences().setBoolean("fouthTab", !value);
                QLog.d("fouthTab", "fouthTab write: ", !value);
                SettingEngine.applySettings();
            }

}
