/*
 * Click listener for the weekly usage rate view that fetches the JobSummarySuperAdminMsg entity of
 * the view's message on each click.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.msg.views.MessageListWeeklyUsageRateView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;

public class WeeklyUsageJobSummaryClickListener implements View.OnClickListener {
    final MessageListWeeklyUsageRateView view;

    public WeeklyUsageJobSummaryClickListener(MessageListWeeklyUsageRateView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The message is read from the view at click time rather than captured at construction.
        final WwRichmessage.JobSummarySuperAdminMsg weeklyAdminMsg = MessageListWeeklyUsageRateView.getMessage(view).getMessageEntity();
    }
}
