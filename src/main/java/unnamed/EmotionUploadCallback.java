/*
 * Connects an emoji download callback to the SaaS emotion-URL conversion. When the download
 * reports back, only the local path it gives is used: it goes to
 * MessageConvertUtil.convertSaasEmotionUrl with the message, the parsed emotion and the result
 * callback.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

final class EmotionUploadCallback implements EmojiDownloadCallback {

    final Message message;

    final WwRichmessage.EmotionMessage emotionMessage;

    final MessageConvertUtil.ResultCallback callback;

    EmotionUploadCallback(Message message, WwRichmessage.EmotionMessage emotionMessage, MessageConvertUtil.ResultCallback callback) {
        this.message = message;
        this.emotionMessage = emotionMessage;
        this.callback = callback;
    }

    @Override
    public void onCallBack(String url, String path) {
        MessageConvertUtil.convertSaasEmotionUrl(path, message, emotionMessage, callback);
    }
}
