/*
 * Runnable that calls updateSelectionState with true on the held colleague item view when it runs;
 * the view does the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListColleagueItemView;

public class ColleagueItemTaskSetFlag implements Runnable {
    final MessageListColleagueItemView itemView;

    public ColleagueItemTaskSetFlag(MessageListColleagueItemView messageListColleagueItemView) {
        this.itemView = messageListColleagueItemView;
    }

    @Override
    public void run() {
        this.itemView.updateSelectionState(true);
    }
}
