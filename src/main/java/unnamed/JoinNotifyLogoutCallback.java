package unnamed;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;
import com.tencent.weworklocal.foundation.callback.ILogoutCallback;

public class JoinNotifyLogoutCallback implements ILogoutCallback {

    public JoinNotifyLogoutCallback(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    @Override
    public void onLogout() {
        EmojiManager.getInstance().reset();
        AccountUtil.notifyAccountMsg(2, -1);
    }
}
