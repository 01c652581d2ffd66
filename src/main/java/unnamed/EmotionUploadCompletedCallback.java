/*
 * Finishes an emotion message after its file upload. On success the returned path becomes the
 * emotion's file id, URL and static URL, and the AES key and MD5 are stored. The emotion is then
 * serialized into the message info from copyMessageInfo, and code 0 is reported to the result
 * callback. A non-zero errCode or an empty returned path reports -1 with no message.
 */
package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class EmotionUploadCompletedCallback implements FileCleaner.UploadProgressListener {

    final WwRichmessage.EmotionMessage emotionMessage;

    final MessageConvertUtil.ResultCallback callback;

    final Message message;

    EmotionUploadCompletedCallback(WwRichmessage.EmotionMessage emotionMessage, MessageConvertUtil.ResultCallback callback, Message message) {
        this.emotionMessage = emotionMessage;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onUploadCompleted(String filePath, int errCode, String path, byte[] aesKey, String md5) {
        Logger2.d("MessageConvertUtil", "changeSaasUrlFile2LocalFileId onUploadCompleted",
                errCode, path, filePath, md5, aesKey);
        if (errCode == 0 && !TextUtils.isEmpty(path)) {
            emotionMessage.fileId = path.getBytes();
            emotionMessage.url = path.getBytes();
            emotionMessage.staticUrl = path.getBytes();
            emotionMessage.aesKey = aesKey;
            emotionMessage.md5 = md5.getBytes();
            // With a null callback the updated emotion is not delivered, and control falls through
            // to the error log below even after a successful upload.
            if (callback != null) {
                final WwMessage.Message messageInfo = MessageConvertUtil.copyMessageInfo(message);
                messageInfo.content = MessageNano.toByteArray(emotionMessage);
                callback.onResult(0, messageInfo);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(-1, null);
        } else {
            Logger2.e("MessageConvertUtil",
                    "changeSaasUrlFile2LocalFileId onUploadCompleted not callback");
        }
    }

    /**
     * Progress is ignored; only completion drives this callback.
     */
    @Override
    public void onProgressChanged(String filePath, int currentSize, int totalSize) {

    }
}
