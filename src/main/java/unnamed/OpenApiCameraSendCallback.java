/*
 * Send callback for a camera picture sent for the open API. On a result it logs the error code and
 * reports the picture app event, using the sent message and the bundle stored under
 * extra_key_saved_data in the captured Intent.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

public class OpenApiCameraSendCallback implements ISendMessageCallback {
    final MessageListFragment fragment;
    final Intent data;

    public OpenApiCameraSendCallback(MessageListFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onResult(int errorCode, Conversation conv, Message msg) {
        Logger.d("MessageListFragment", "onResult", "REQUEST_CODE_SEND_PICTURE_FROM_CAMERA_FOR_OPEN_API", "errorCode", errorCode);
        // The event is reported whatever the error code is, and msg is passed as received.
        MessageListFragment.reportPictureAppEvent(fragment, data.getBundleExtra("extra_key_saved_data"), msg);
    }

    @Override
    public void onProgress(Message msg, long sent, long total) {
    }
}
