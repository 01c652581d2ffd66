/*
 * Result callback at the end of a forward item's conversion. It may attach the nested forwarded
 * messages to the forward message as an extension, then emits the original Message and completes.
 * The errCode and messageInfo it receives are never read, so the subscriber gets the same message
 * on success or failure.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import rx.Subscriber;

final class ForwardResultCallback implements MessageConvertUtil.ResultCallback {

    final WwRichmessage.VideoMessage videoMessage;

    final WwRichmessage.FileMessage fileMessage;

    final WwRichmessage.ForwardMessages forwardMessages;

    final WwRichmessage.ForwardMessage forwardMessage;

    final Subscriber subscriber;

    final Message message;

    ForwardResultCallback(WwRichmessage.VideoMessage videoMessage, WwRichmessage.FileMessage fileMessage, WwRichmessage.ForwardMessages forwardMessages, WwRichmessage.ForwardMessage forwardMessage, Subscriber subscriber, Message message) {
        this.videoMessage = videoMessage;
        this.fileMessage = fileMessage;
        this.forwardMessages = forwardMessages;
        this.forwardMessage = forwardMessage;
        this.subscriber = subscriber;
        this.message = message;
    }

    @Override
    public void onResult(int errCode, WwMessage.Message messageInfo) {
        // Nested messages are attached only when the item carries neither video nor file and the
        // list is non-empty. For example, null video, null file and two nested messages set the
        // extension.
        if (videoMessage == null && fileMessage == null
                && forwardMessages != null && forwardMessages.messages.length != 0) {
            forwardMessage.setExtension(WwRichmessage.fORWARDMESSAGES, forwardMessages);
        }
        subscriber.onNext(message);
        subscriber.onCompleted();
    }
}
