package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListJoinNotifyBaseItemView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

public class JoinNotifyVidLoader implements vsc<Void> {

    public JoinNotifyVidLoader(MessageListJoinNotifyBaseItemView joinNotifyItemView) {
        this.joinNotifyItemView = joinNotifyItemView;
    }

    final MessageListJoinNotifyBaseItemView joinNotifyItemView;

    @Override
    public void call(Void aVoid) {
        // The lookup uses the conversation and local message ids the view holds when call runs;
        // aVoid carries nothing.
        MessageItem messageItem = MessageManager.getInstance().findMessage(joinNotifyItemView.mConversationId,
                joinNotifyItemView.localMessageId);
        // Stays 0 when the message is gone or has no RTX notify payload, so updateInviterVid
        // always runs, with 0 as the fallback.
        long inviterVid = 0;
        if (null != messageItem) {
            WwRichmessage.RTXNotifyMessage rtxNotify = messageItem.getRtxMessage();
            if (null != rtxNotify) {
                inviterVid = rtxNotify.vid;
            }
        }
        MessageListJoinNotifyBaseItemView.updateInviterVid(joinNotifyItemView, inviterVid);
    }
}
