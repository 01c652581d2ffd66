/*
 * Handles the result of grabbing a red envelope from a message list item. It clears the view's
 * grabbing flag and shows the grab error on any failure. On success it works out whether the
 * current account sent the envelope, already appears among the receivers, and is one of its target
 * vids. Those three flags, with the type, subtype and status, go to shouldShowCollector, which
 * chooses the collector page or the detail page.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.RedEnvelopeDetailActivity;
import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.msg.views.MessageListRedEnvelopeBaseItemView;
import com.tencent.weworklocal.foundation.callback.IRedEnvelopeGrabCallBack;
import com.tencent.weworklocal.foundation.model.RedEnvelopesGrabHongBaoResult;

/**
 * 抢红包回调
 */
public class RedEnvelopeGrabCallback implements IRedEnvelopeGrabCallBack {

    final MessageListRedEnvelopeBaseItemView view;

    final MessageItem item;

    final int position;

    final String senderName;

    public RedEnvelopeGrabCallback(MessageListRedEnvelopeBaseItemView messageListRedEnvelopeBaseItemView, MessageItem messageItem, int position, String senderName) {
        this.view = messageListRedEnvelopeBaseItemView;
        this.item = messageItem;
        this.position = position;
        this.senderName = senderName;
    }

    @Override
    public void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult redEnvelopesGrabHongBaoResult) {
        Logger.d("MessageListRedEnvelopeBaseItemView", "grab HongBao result", Boolean.valueOf(success), Integer.valueOf(errorCode));
        // Cleared first, so every outcome, failure or success, leaves the view out of the grabbing
        // state.
        MessageListRedEnvelopeBaseItemView.setGrabbing(view, false);
        // Success needs all four: success true, a result, its info, and errorCode 0. The error
        // message is passed only when info exists, and null otherwise.
        if (!success || redEnvelopesGrabHongBaoResult == null || redEnvelopesGrabHongBaoResult.getInfo() == null || errorCode != 0) {
            MessageListRedEnvelopeBaseItemView.showGrabError(view, errorCode, (redEnvelopesGrabHongBaoResult == null || redEnvelopesGrabHongBaoResult.getInfo() == null) ? null : redEnvelopesGrabHongBaoResult.getInfo().errmsg);
            return;
        }

        int hongbaoType = redEnvelopesGrabHongBaoResult.getInfo().hongbaotype;
        int subHongbaoType = redEnvelopesGrabHongBaoResult.getInfo().subhongbaotype;
        int status = redEnvelopesGrabHongBaoResult.getInfo().status;
        boolean isSender = redEnvelopesGrabHongBaoResult.getInfo().sendervid == AccountUtil.getVid();
        boolean hasReceived = false;
        // hasReceived becomes true if any receive entry's vid equals the current vid, and the loop
        // still visits every entry after a match.
        if (!(redEnvelopesGrabHongBaoResult == null || redEnvelopesGrabHongBaoResult.getReceiveInfoList() == null)) {
            for (int index = 0; index < redEnvelopesGrabHongBaoResult.getReceiveInfoList().length; index++) {
                long vid = redEnvelopesGrabHongBaoResult.getReceiveInfoList()[index].getInfo().vid;
                if (!hasReceived && vid == AccountUtil.getVid()) {
                    hasReceived = true;
                }
            }
        }
        boolean isReceiver = false;
        // isReceiver is true when the message's tovidlist holds the current vid; with tovidlist
        // [5, 7] and vid 7 the loop stops at index 1, and a null list leaves it false.
        if (item.getRedEnvelopeMsg().tovidlist != null) {
            int index = 0;
            while (true) {
                if (index >= item.getRedEnvelopeMsg().tovidlist.length) {
                    break;
                } else if (item.getRedEnvelopeMsg().tovidlist[index] == AccountUtil.getVid()) {
                    isReceiver = true;
                    break;
                } else {
                    index++;
                }
            }
        }
        if (MessageListRedEnvelopeBaseItemView.shouldShowCollector(view, hongbaoType, subHongbaoType, status, hasReceived, isSender, isReceiver)) {
            RedEnvelopeCollectorActivity.start(redEnvelopesGrabHongBaoResult, item.getConversationId(), item.getLocalId(), position);
            return;
        }
        // The detail page gets the sender id, the sender name captured at construction, and the
        // conversation looked up by the view's conversation id.
        RedEnvelopeDetailActivity.start(redEnvelopesGrabHongBaoResult, item.getSenderId(), this.senderName, ConversationManager.getInstance().getConversation(view.mConversationId), new UserSceneType(view.mConversationId), view.mConversationId);
    }
}
