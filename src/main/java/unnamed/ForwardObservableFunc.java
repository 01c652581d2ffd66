/*
 * Untyped RxJava function that maps each ForwardMessage to an Observable driven by
 * ForwardMessageOnSubscribe. It holds the options, conversation and message that each such
 * Observable reads back through its parent reference.
 */
package unnamed;

import com.tencent.weworklocal.foundation.model.Conversation;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

import rx.Observable;
import rx.functions.Func1;

final class ForwardObservableFunc implements Func1 {

    final MessageManager.ForwardOptions callbackHelper;

    final Conversation conversation;

    final Message message;

    ForwardObservableFunc(MessageManager.ForwardOptions callbackHelper, Conversation conversation, Message message) {
        this.callbackHelper = callbackHelper;
        this.conversation = conversation;
        this.message = message;
    }

    @Override
    public Object call(Object forwardMessage) {
        return toForwardObservable((WwRichmessage.ForwardMessage) forwardMessage);
    }

    public Observable<Object> toForwardObservable(WwRichmessage.ForwardMessage forwardMessage) {
        // Observable.create defers the work: nothing runs until something subscribes, and each
        // subscription runs the conversion again.
        return Observable.create(new ForwardMessageOnSubscribe(this, forwardMessage));
    }
}
