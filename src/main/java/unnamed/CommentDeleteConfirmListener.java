/*
 * Dialog listener behind the long-press delete confirmation: only the positive button deletes the
 * held comment, through PostDetailActivity.deleteComment on the activity taken from the
 * CommentActionListener; any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;

class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CommentActionListener listener;
    final CommentItem comment;

    CommentDeleteConfirmListener(CommentActionListener listener, CommentItem comment) {
        this.listener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PostDetailActivity.deleteComment(listener.activity, comment);
        }
    }
}
