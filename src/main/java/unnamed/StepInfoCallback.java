/*
 * Shows each step-info string delivered to this listener in a toast after a fixed label; the value
 * is not used for anything else.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$18$2;
import com.zwfw.YueZhengYi.wxapi.WXSDKEngine;

public class StepInfoCallback implements WXSDKEngine.StepInfoListener {
    final DebugFlagSettingActivity2$18$2 activity;
    public StepInfoCallback(DebugFlagSettingActivity2$18$2 _activity) {
        activity = _activity;
    }

    
@Override
public void onStepInfo(String stepInfo) {
                        ToastUtil.showToast("步数信息："+stepInfo, 1);
                    }

}
