/*
 * Runnable that sizes the colleague card's content by the title's laid-out line count, so title
 * and content together take at most three lines: a two-line title leaves one content line.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListColleagueItemView;

class ColleagueLineCountTask implements Runnable {
    final ColleagueItemOwner owner;

    ColleagueLineCountTask(ColleagueItemOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Give the content two lines only when the title fits on one
        if (MessageListColleagueItemView.getTitleView(this.owner.itemView).getLineCount() > 1) {
            MessageListColleagueItemView.getContentView(this.owner.itemView).setMaxLines(1);
        } else {
            MessageListColleagueItemView.getContentView(this.owner.itemView).setMaxLines(2);
        }
    }
}
