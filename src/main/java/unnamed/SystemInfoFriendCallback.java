/*
 * After a user lookup from a system message, opens the add-friend verification page for the first
 * returned user. errCode is not checked, and when there is no first user nothing opens.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.friends.controller.WechatFriendAddVerifyActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.msg.views.MessageListSystemInfoItemView;
import com.tencent.weworklocal.foundation.callback.IGetUserByIdCallback;
import com.tencent.weworklocal.foundation.model.User;

/**
 * 获取用户后打开好友验证页的回调
 */
public class SystemInfoFriendCallback implements IGetUserByIdCallback {

    final MessageListSystemInfoItemView view;

    public SystemInfoFriendCallback(MessageListSystemInfoItemView messageListSystemInfoItemView) {
        this.view = messageListSystemInfoItemView;
    }

    @Override
    public void onResult(int errCode, User[] users) {
        User user = AppUtil.firstOrNull(users);
        if (user != null) {
            // The view's context is cast to Activity, so the view must belong to an Activity or
            // the cast throws.
            WechatFriendAddVerifyActivity.start((Activity) this.view.getContext(), user, new FriendsAddManager.FriendAddType(0), 0, 1, 0, 0L);
        }
    }
}
