/*
 * Dialog listener behind the confirmation opened by onDeleteClick; it acts like
 * CommentDeleteConfirmListener, deleting the held comment through PostDetailActivity.deleteComment
 * only when the positive button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;

class CommentDeleteDialogListener implements DialogInterface.OnClickListener {

    final CommentActionListener listener;
    final CommentItem comment;

    CommentDeleteDialogListener(CommentActionListener listener, CommentItem commentItem) {
        this.listener = listener;
        comment = commentItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PostDetailActivity.deleteComment(listener.activity, comment);
        }
    }
}
