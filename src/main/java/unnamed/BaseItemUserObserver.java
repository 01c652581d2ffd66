/*
 * User observer that keeps an item view's user current: both a property change and an
 * online-status change log the event with a description of the user, then hand the new User to
 * MessageListBaseItemView.assignUser.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IUserObserver;

public class BaseItemUserObserver implements IUserObserver {
    final MessageListBaseItemView itemView;

    public BaseItemUserObserver(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void onPropertyChanged(User user) {
        Logger.d("MessageListBaseItemView", "onPropertyChanged", ContactInfo.LogFormatter.describe(user));
        MessageListBaseItemView.assignUser(this.itemView, user);
    }

    @Override
    public void onOnlineStatusChange(User user, int status) {
        // The status value is only logged; the view is refreshed from the User object alone.
        Logger.d("MessageListBaseItemView", "onOnlineStatusChange", ContactInfo.LogFormatter.describe(user), status);
        MessageListBaseItemView.assignUser(this.itemView, user);
    }
}
