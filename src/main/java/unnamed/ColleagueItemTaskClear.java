/*
 * Runnable that calls doRevoke on the held colleague item view when it runs; the view does all of
 * the work.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListColleagueItemView;

public class ColleagueItemTaskClear implements Runnable {
    final MessageListColleagueItemView itemView;

    public ColleagueItemTaskClear(MessageListColleagueItemView messageListColleagueItemView) {
        this.itemView = messageListColleagueItemView;
    }

    @Override
    public void run() {
        this.itemView.doRevoke();
    }
}
