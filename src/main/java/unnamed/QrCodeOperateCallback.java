/*
 * Result callback for the group QR code operation started from SystemInfoItemClickListener; it
 * only logs the returned error code and shows nothing to the user.
 */
package unnamed;

import com.tencent.weworklocal.foundation.callback.ISuccessCallback;

/**
 * 二维码操作回调
 */
class QrCodeOperateCallback implements ISuccessCallback {

    final SystemInfoItemClickListener owner;

    QrCodeOperateCallback(SystemInfoItemClickListener systemInfoItemClickListener) {
        this.owner = systemInfoItemClickListener;
    }

    @Override
    public void onResult(int errorCode) {
        Logger.i("MessageListSystemInfoItemView", "OperateConversationQRCode errorCode: " + errorCode);
    }

}
