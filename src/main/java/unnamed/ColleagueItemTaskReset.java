/*
 * Runnable that calls deleteMessage on the held colleague item view when it runs; the view does
 * all of the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListColleagueItemView;

public class ColleagueItemTaskReset implements Runnable {
    final MessageListColleagueItemView itemView;

    public ColleagueItemTaskReset(MessageListColleagueItemView messageListColleagueItemView) {
        this.itemView = messageListColleagueItemView;
    }

    @Override
    public void run() {
        this.itemView.deleteMessage();
    }
}
