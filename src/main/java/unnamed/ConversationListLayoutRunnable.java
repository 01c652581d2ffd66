/*
 * Adjusts ellipsizing after a child of a conversation list item is laid out. For the main content,
 * the visible suffix view is measured, and the main text is capped at the content layout width
 * minus the suffix width and margins, with a minimum width as the floor. For the sub content, the
 * ellipsize width is set to the sub text's measured width. A text ellipsized in the middle is left
 * as it is.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qmui.R;
import com.tencent.wework.msg.views.ConversationListBaseItemView;

public class ConversationListLayoutRunnable implements Runnable {

    final ConversationListBaseItemView itemView;
    /**
     * The four ints are compared only in run's early-exit check.
     */
    final int oldWidth;
    final int newWidth;
    final int oldHeight;
    final int left;
    final View contentView;

    public ConversationListLayoutRunnable(ConversationListBaseItemView conversationListBaseItemView, int oldWidth, int newWidth, int oldHeight, int left, View view) {
        this.itemView = conversationListBaseItemView;
        this.oldWidth = oldWidth;
        this.newWidth = newWidth;
        this.oldHeight = oldHeight;
        this.left = left;
        this.contentView = view;
    }

    @Override
    public void run() {
        // Exits when |oldWidth−newWidth| equals |oldHeight−left|. For example, 100, 100, 40, 40
        // gives 0 and 0, and nothing is adjusted.
        if (Math.abs(oldWidth - newWidth) == Math.abs(oldHeight - left)) {
            return;
        }
        if (contentView.getId() == R.id.main_content) {
            if (ConversationListBaseItemView.getMainTextView(this.itemView).getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
                int consumedWidth = 0;
                ConversationListBaseItemView conversationListBaseItemView = this.itemView;
                // A hidden suffix consumes no space, so consumedWidth stays 0 and the text may use
                // the full content width.
                if (ViewUtil.isVisible(ConversationListBaseItemView.getSuffixView(conversationListBaseItemView, false))) {
                    // The suffix is measured against the content layout's current measured specs
                    // before its width is read, so the value matches this layout pass.
                    ConversationListBaseItemView.measureChildView(conversationListBaseItemView, ConversationListBaseItemView.getSuffixView(conversationListBaseItemView, false),
                            ConversationListBaseItemView.getMainContentLayout(this.itemView).getMeasuredWidthAndState(), ConversationListBaseItemView.getMainContentLayout(this.itemView).getMeasuredHeightAndState());
                    consumedWidth = ConversationListBaseItemView.getSuffixView(this.itemView, false).getMeasuredWidth()
                            + ViewUtil.getHorizontalMargin(ConversationListBaseItemView.getSuffixView(this.itemView, false), 0);
                }
                // Example: content 300, suffix 60 and margins 10 give 70 consumed and a max width
                // of 230. A narrower content is clamped up to getMinMainTextWidth().
                ConversationListBaseItemView.getMainTextView(this.itemView).setMaxWidth(Math.max(ConversationListBaseItemView.getMainContentLayout(this.itemView).getMeasuredWidth() - consumedWidth,
                        ConversationListBaseItemView.getMinMainTextWidth()));
                // Unlike the max width, the ellipsize width is the raw difference, with no lower
                // bound.
                ConversationListBaseItemView.getMainTextView(this.itemView).setEllipsizeWidth(ConversationListBaseItemView.getMainContentLayout(this.itemView).getMeasuredWidth() - consumedWidth);
            }
        } else if (this.contentView.getId() == com.zwfw.YueZhengYi.R.id.sub_content
                && ConversationListBaseItemView.getSubTextView(this.itemView).getEllipsize() != TextUtils.TruncateAt.MIDDLE) {
            // The sub text ellipsizes at exactly its own measured width, with no suffix
            // subtracted.
            ConversationListBaseItemView.getSubTextView(this.itemView).setEllipsizeWidth(ConversationListBaseItemView.getSubTextView(this.itemView).getMeasuredWidth());
        }
    }
}
