/*
 * Emits the corporation name of one user. It asks ConversationManager.fetchContact for the user
 * with scene type 15 and passes a lambda that routes loaded users into onUsersLoaded. If the call
 * returns an entry, the name is emitted from that entry straight away.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.weworklocal.foundation.model.User;

import rx.Observable;
import rx.Subscriber;

final class CorpNameOnSubscribe implements Observable.OnSubscribe<String> {

    final long userId;

    CorpNameOnSubscribe(long userId) {
        this.userId = userId;
    }

    @Override
    public void call(final Subscriber<? super String> subscriber) {
        ContactCache.ContactInfo ua = ConversationManager.getInstance().fetchContact(
                userId, new UserSceneType(15, 0L), (errCode, users) -> onUsersLoaded(subscriber, errCode, users), false);
        // A null return emits nothing here, so the subscriber is answered only through the
        // callback.
        if (ua != null) {
            if (ua.getUser() == null) {
                subscriber.onError(new Exception("convertCorpName ua.getUser() == nul"));
            } else {
                subscriber.onNext(ua.getUser().getCorpName());
            }
            subscriber.onCompleted();
        }
    }

    /**
     * Reads only the first user of the loaded array. A zero errCode with a null array or a null
     * first entry emits an error, and so does any non-zero errCode.
     */
    private static void onUsersLoaded(Subscriber<? super String> subscriber, int errCode, User[] users) {
        Logger2.d("MessageConvertUtil", "convertCorpName errorCode", errCode);
        if (errCode == 0) {
            if (users != null && users[0] != null) {
                subscriber.onNext(users[0].getCorpName());
            } else {
                subscriber.onError(new Exception("convertCorpName callback user null"));
            }
        } else {
            subscriber.onError(new Exception("convertCorpName callback ua.getUser() == null"));
        }
        subscriber.onCompleted();
    }
}
