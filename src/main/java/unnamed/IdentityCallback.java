/*
 * Shows how an identity recognition ended as a toast, with its result code and message after a
 * fixed label; the stored item is kept beside it.
 */
package unnamed;

import com.tencent.wework.setting.controller.debug.DebugFlagSettingActivity2$5$1$1;

/**
 * Shows the debug menu's ID card recognition test result.
 */
public class IdentityCallback implements IdentityManager.Callback {
    final DebugFlagSettingActivity2$5$1$1 item;

    public IdentityCallback(DebugFlagSettingActivity2$5$1$1 item) {
        this.item = item;
    }

    @Override
    public void onResult(int code, String message) {
        ToastUtil.show("身份识别结果 " + code + " " + message, 0);
    }
}
