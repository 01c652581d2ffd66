/*
 * Untyped RxJava function that turns each Message into the Observable from
 * MessageConvertUtil.convertMessage for the conversation given at construction. The raw Object
 * argument is cast to Message, so any other type throws ClassCastException.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;

import rx.Observable;
import rx.functions.Func1;

final class ForwardMessageFunc implements Func1 {

    final Conversation conversation;

    ForwardMessageFunc(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public Object call(Object message) {
        return convertMessage((Message) message);
    }

    public Observable<Message> convertMessage(final Message message) {
        return MessageConvertUtil.convertMessage(message, conversation);
    }
}
