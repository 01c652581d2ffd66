/*
 * Click listener for the weekly usage rate view that takes the JobSummarySuperAdminMsg entity of
 * the view's current message and passes it to MessageActionHelper.handleJobSummary.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListWeeklyUsageRateView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

public class WeeklyUsageSendClickListener implements View.OnClickListener {
    final MessageListWeeklyUsageRateView view;

    public WeeklyUsageSendClickListener(MessageListWeeklyUsageRateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The entity is read at click time, so a message set on the view after construction is the
        // one handled.
        final WwRichmessage.JobSummarySuperAdminMsg weeklyAdminMsg = MessageListWeeklyUsageRateView.getMessage(view).getMessageEntity();
        MessageActionHelper.handleJobSummary(weeklyAdminMsg);
    }
}
