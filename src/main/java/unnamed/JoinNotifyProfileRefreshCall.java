package unnamed;

import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;
import com.tencent.weworklocal.foundation.logic.Application;

public class JoinNotifyProfileRefreshCall implements vro.a<Void> {

    public JoinNotifyProfileRefreshCall(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    /**
     * Starts RefreshSidCorpList. The subscriber is completed from the refresh callback, not here.
     */
    @Override
    public void call(final vru<? super Void> subscriber) {
        Application.getInstance().GetProfileManager().GetGrandProfileService().RefreshSidCorpList(new ProfileRefreshResultCallback(this, subscriber));
    }
}
