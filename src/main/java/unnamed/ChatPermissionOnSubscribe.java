package unnamed;

import com.tencent.wework.contact.model.ContactManager;
import com.tencent.weworklocal.foundation.logic.ConversationService;
import com.tencent.weworklocal.foundation.model.User;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the core whether the signed-in user may chat with the user (ContactManager.checkByCanChat):
 * emits DirectChat when the core allows it, else Deny. The core answers on the main looper, so a
 * caller waiting on it must not be the main thread.
 */
public class ChatPermissionOnSubscribe implements Observable.OnSubscribe<ContactManager.ChatPermissionCheckResult> {
    final User user;

    public ChatPermissionOnSubscribe(User user) {
        this.user = user;
    }

    @Override
    public void call(final Subscriber<? super ContactManager.ChatPermissionCheckResult> subscriber) {
        ArrayList<User> users = new ArrayList<>();
        users.add(user);
        ConversationService.getService().checkChatPermission(users, 0, (errCode, errMsg, allowed) -> {
            Logger2.i("ContactManager", "checkByCanChat", user.getRemoteId(), "errCode", errCode);
            subscriber.onNext(errCode == 0 ? ContactManager.ChatPermissionCheckResult.DirectChat
                    : ContactManager.ChatPermissionCheckResult.Deny);
            subscriber.onCompleted();
        });
    }
}
