/*
 * Fills a chat-application item view once the requester's User is fetched. It records the user,
 * the application's vid, decoded content, creation time and message id on the view, then sets the
 * avatar, a title built from the display name, the content, the forward label and the operate
 * label.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListChatApplicationView;
import com.tencent.weworklocal.foundation.callback.IGetUserCallback;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

public class ChatApplicationUserCallback implements IGetUserCallback {
    final MessageListChatApplicationView itemView;
    final long messageId;
    final MessageItem messageItem;
    final WwRichmessage.ChatApplicationMsg applicationMsg;

    public ChatApplicationUserCallback(MessageListChatApplicationView messageListChatApplicationView, WwRichmessage.ChatApplicationMsg chatApplicationMsg, long j, MessageItem messageItem) {
        this.itemView = messageListChatApplicationView;
        this.applicationMsg = chatApplicationMsg;
        this.messageId = j;
        this.messageItem = messageItem;
    }

    @Override
    public void onResult(int errorCode, User user) {
        // A null user leaves the view untouched whatever the error code; nothing is reset or
        // shown.
        if (user != null) {
            MessageListChatApplicationView.setUser(this.itemView, user);
            this.itemView.vid = this.applicationMsg.vid;
            // The decoded content is stored on the view before contentView is set, so the field
            // and the displayed text hold the same value.
            this.itemView.content = MessageListChatApplicationView.decodeContent(this.applicationMsg.content).toString();
            this.itemView.ctime = this.applicationMsg.ctime;
            this.itemView.messageId = this.messageId;
            this.itemView.avatarView.setContact(user.getHeadUrl());
            this.itemView.titleView.setText(String.format(AppContext.getString(R.string.apply_chat_with_you), new Object[]{user.getDisplayName()}));
            this.itemView.contentView.setText(this.itemView.content);
            this.itemView.forwardView.setText(R.string.forward);
            // The operate label follows the captured message item's approved state, so a reused
            // view shows approved or approve for this message.
            this.itemView.operateView.setText(this.messageItem.isApproved() ? R.string.apply_chat_with_you_approved : R.string.apply_chat_with_you_approve);
        }
    }
}
