/*
 * Action-sheet listener for the comment copy menu: when the picked item's titleResId is
 * R.string.copy_item, the comment's content goes to the clipboard under the label "comment"; a
 * null item or any other choice does nothing.
 */
package unnamed;

import com.zwfw.YueZhengYi.R;

class CommentCopyMenuListener implements OnConversationEventListener.ListItemClickListener {

    final CommentActionListener listener;
    final CommentItem comment;

    CommentCopyMenuListener(CommentActionListener listener, CommentItem commentItem) {
        this.listener = listener;
        comment = commentItem;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        if(dialogItem == null)
            return;

        int textId = dialogItem.titleResId;
        if (textId == R.string.copy_item) {
            // Content is not null-checked here; CommentActionListener.onCopy builds this listener
            // only after checking it.
            AppContext.copyToClipboard("comment", comment.info.content);
        }
    }
}
