/*
 * When a picture send from the camera or a custom album for the open API finishes, it logs the
 * error code and passes the whole captured Intent and the sent message to the fragment's
 * reportPictureAppEventFromIntent. Progress updates are ignored.
 */
package unnamed;

import android.content.Intent;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.weworklocal.foundation.callback.ISendMessageCallback;
import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

public class OpenApiPictureSendCallback implements ISendMessageCallback {
    final MessageListFragment fragment;
    final Intent data;

    public OpenApiPictureSendCallback(MessageListFragment fragment, Intent data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onResult(int errorCode, Conversation conv, Message msg) {
        Logger.d("MessageListFragment", "onResult", "REQUEST_CODE_ADD_PICTURE_FROM_CAMERA_OR_CUSTOM_ALBUM_FOR_OPEN_API", "errorCode", errorCode);
        // This runs for every result, whether the send succeeded or failed.
        MessageListFragment.reportPictureAppEventFromIntent(fragment, data, msg);
    }

    @Override
    public void onProgress(Message msg, long sent, long total) {
    }
}
