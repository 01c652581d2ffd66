/*
 * Observable source for one forwarded item. On subscription, MessageConvertUtil.convertCloudIds
 * first converts ids in the forward message. Only when that step runs the given Runnable is
 * convertForwardItem called, and it receives the subscriber and does the emitting. The message,
 * conversation and options come from the parent ForwardObservableFunc.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import rx.Observable;
import rx.Subscriber;

class ForwardMessageOnSubscribe implements Observable.OnSubscribe<Object> {

    final ForwardObservableFunc parent;

    final WwRichmessage.ForwardMessage forwardMessage;

    ForwardMessageOnSubscribe(ForwardObservableFunc parent, WwRichmessage.ForwardMessage forwardMessage) {
        this.parent = parent;
        this.forwardMessage = forwardMessage;
    }

    @Override
    public void call(final Subscriber<? super Object> subscriber) {
        // Parent fields are read at subscription time into final locals so the anonymous Runnable
        // can capture them.
        final MessageManager.ForwardOptions callbackHelper = parent.callbackHelper;
        final Conversation conversation = parent.conversation;
        final WwRichmessage.ForwardMessage forwardMessage = this.forwardMessage;
        final Message message = parent.message;
        final Conversation conversation1 = parent.conversation;
        final MessageManager.ForwardOptions callbackHelper1 = parent.callbackHelper;
        MessageConvertUtil.convertCloudIds(callbackHelper, conversation, forwardMessage, new Runnable() {
            @Override
            public void run() {
                runForwardMessage(subscriber, forwardMessage, message, conversation1, callbackHelper1);
            }
        });
    }

    private static void runForwardMessage(Subscriber subscriber, WwRichmessage.ForwardMessage forwardMessage, Message message,
            Conversation conversation, MessageManager.ForwardOptions callbackHelper) {
        MessageConvertUtil.convertForwardItem(subscriber, forwardMessage, message, conversation, callbackHelper);
    }
}
