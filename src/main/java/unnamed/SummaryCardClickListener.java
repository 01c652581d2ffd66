/*
 * Click listener holding a summary team card view; its onClick body is empty, so a click routed
 * here changes nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListSummaryTeamInternalCardView;

/**
 * 消息总结卡片点击回调
 */
public class SummaryCardClickListener implements View.OnClickListener {

    final MessageListSummaryTeamInternalCardView view;

    public SummaryCardClickListener(MessageListSummaryTeamInternalCardView messageListSummaryTeamInternalCardView) {
        this.view = messageListSummaryTeamInternalCardView;
    }

    @Override
    public void onClick(View view) {
    }
}
