/*
 * Handles the menu and tap events raised on one comment of the post detail screen, turning each
 * into a dialog, a contact page or a reply on the PostDetailActivity passed in. Copy and delete
 * open dialogs whose listeners hold this object and the comment, and act only when the user picks
 * the matching option. Author and sender taps open a contact page unless the comment is anonymous
 * or the activity reports itself busy. A long press on an unlocked post either offers delete or,
 * for a writable post, starts a reply by writing the target into the activity's shared state.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.tencent.qmui.R;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentActionListener implements CommentMenu.Listener {

    /**
     * Activity whose static helpers and state every handler here goes through; the dialog
     * listeners read it back from this field.
     */
    final PostDetailActivity activity;

    public CommentActionListener(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onCopy(CommentItem ci) {
        // Content is checked here so CommentCopyMenuListener can later read comment.info.content
        // without its own null test.
        if (ci == null || ci.info == null || ci.info.content == null)
            return;

        List<DialogItem> items = new ArrayList<DialogItem>();
        // The second argument, R.string.copy_item, is the id CommentCopyMenuListener compares with
        // titleResId to recognise the copy choice.
        items.add(new DialogItem(AppContext.getString(R.string.menu_copy), com.zwfw.YueZhengYi.R.string.copy_item));
        DialogUtil2.showActionSheet(activity, null, items, new CommentCopyMenuListener(this,
                ci));
    }

    @Override
    public void onAuthorClick(CommentItem ci) {
        if (ci == null || ci.isAnonymousAuthor())
            return;

        if (ci.author == null)
            return;

        if(PostDetailActivity.isBusy(activity))
            return;

        ContactDetailActivity.start(activity, 4, 0, ci.getAuthorId());
    }

    @Override
    public void onSenderClick(CommentItem ci) {
        if (ci == null || ci.isAnonymous())
            return;

        if (ci.sender == null)
            return;

        if(PostDetailActivity.isBusy(activity))
            return;

        ContactDetailActivity.start(activity, 4, 0, ci.getSenderId());
    }

    /**
     * Same path as onSenderClick: the avatar and the name both open the sender's contact page.
     */
    @Override
    public void onSenderAvatarClick(CommentItem ci) {
        if (ci == null || ci.isAnonymous())
            return;

        if (ci.sender == null)
            return;

        if(PostDetailActivity.isBusy(activity))
            return;

        ContactDetailActivity.start(activity, 4, 0, ci.getSenderId());
    }

    @Override
    public void onDeleteClick(CommentItem ci) {
        // The comment goes to CommentDeleteDialogListener, which deletes it only when the positive
        // button is pressed.
        DialogUtil2.showConfirmDialog(activity, AppContext.getString(com.zwfw.YueZhengYi.R.string.post_comment_delete_dialog_title), null,
                AppContext.getString(com.zwfw.YueZhengYi.R.string.colleague_bbs_delete_confirm),
                AppContext.getString(R.string.common_cancel),
                new CommentDeleteDialogListener(this, ci));
    }

    @Override
    public void onItemLongClick(ListView commentList, View view, CommentItem ci, int position) {
        if (ci == null || ci.info == null)
            return;

        // Locked posts take no long-press action at all, neither delete nor reply.
        if (PostStatusHelper.isLocked(PostDetailActivity.getState(activity).postModel.getPost())) {
            return;
        }

        // Deletable comments get the delete confirmation; a reply is offered only for comments the
        // user cannot delete.
        if (ci.canDelete()) {
            DialogUtil2.showConfirmDialog(activity, AppContext.getString(com.zwfw.YueZhengYi.R.string.post_comment_delete_dialog_title), null,
                    AppContext.getString(com.zwfw.YueZhengYi.R.string.colleague_bbs_delete_confirm),
                    AppContext.getString(R.string.common_cancel),
                    new CommentDeleteConfirmListener(this, ci));
        } else if (PostDetailActivity.getState(activity).postModel.getPost().isReadOnly()) {
            return;
        } else {
            // Reply target and display name go into the shared activity state before the input bar
            // is shown and the reply is prepared.
            PostDetailActivity.getState(activity).replyTarget = ci.info.id;
            PostDetailActivity.getState(activity).replyName = ci.getDisplayName();
            PostDetailActivity.showInputBar(activity);
            PostDetailActivity.prepareReply(activity);
            // List positions count header views, so the header count is added; e.g. position 2
            // with one header is row 3 of the ListView.
            PostDetailActivity.showMenuAt(activity, position + PostDetailActivity.getViews(activity).commentList.getHeaderViewsCount(), view.getHeight());
        }
    }

}
