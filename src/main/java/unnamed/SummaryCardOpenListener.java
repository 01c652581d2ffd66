/*
 * Opens the message behind a summary team card when clicked. The clicked View argument is ignored,
 * and the card's own message item supplies the entity for MessageActionHelper.openMessage.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListSummaryTeamInternalCardView;

/**
 * 消息总结卡片打开点击回调
 */
public class SummaryCardOpenListener implements View.OnClickListener {

    final MessageListSummaryTeamInternalCardView view;

    public SummaryCardOpenListener(MessageListSummaryTeamInternalCardView messageListSummaryTeamInternalCardView) {
        this.view = messageListSummaryTeamInternalCardView;
    }

    @Override
    public void onClick(View view) {
        MessageActionHelper.openMessage(this.view.getMessageItem().getMessageEntity());
    }
}
