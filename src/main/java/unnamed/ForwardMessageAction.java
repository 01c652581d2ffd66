/*
 * Deferred action that builds a message carrying the given forwarded messages and hands it to the
 * result callback with code 0.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import rx.functions.Action0;

final class ForwardMessageAction implements Action0 {

    final Message message;

    final WwRichmessage.ForwardMessages forwardMessages;

    final MessageConvertUtil.ResultCallback resultCallback;

    /**
     * The argument order differs from the field order: the callback comes first, then the message
     * and the forwarded messages.
     */
    ForwardMessageAction(MessageConvertUtil.ResultCallback resultCallback,
                         Message message,
                         WwRichmessage.ForwardMessages forwardMessages) {
        this.resultCallback = resultCallback;
        this.message = message;
        this.forwardMessages = forwardMessages;
    }

    @Override
    public void call() {
        // With no callback the build is skipped entirely, because the built message is only ever
        // passed to the callback.
        if (resultCallback != null) {
            WwMessage.Message result = MessageConvertUtil.buildMessageWithForward(message, forwardMessages);
            resultCallback.onResult(0, result);
        }
    }
}
