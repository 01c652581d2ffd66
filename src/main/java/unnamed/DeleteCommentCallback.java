/*
 * Receives the service result of a comment delete for the post detail screen: on error code 0 it
 * updates the post model, removes the comment from the displayed list through
 * PostDetailActivity.Helper and shows a success toast; any other code only shows a failure toast.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.weworklocal.foundation.logic.ColleagueBbsService;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.zwfw.YueZhengYi.R;

public class DeleteCommentCallback implements ColleagueBbsService.OperateCommentCallback {

    final PostDetailActivity activity;
    final CommentItem comment;

    public DeleteCommentCallback(PostDetailActivity context, CommentItem commentItem) {
        this.activity = context;
        comment = commentItem;
    }

    @Override
    public void onResult(int tag, int errorcode, PostCommentInfo commentInfo) {
        LogUtil.d("PostDetailActivity", "onDeleteComment errorcode=", errorcode);
        if (errorcode == 0) {
            // The tag and returned PostCommentInfo are not read; the comment held since
            // construction is the one removed.
            PostDetailActivity.getState(activity).postModel.update();
            PostDetailActivity.Helper.forState(PostDetailActivity.getState(activity)).remove(comment);
            ToastUtil.show(AppContext.getString(R.string.comment_delete_success), com.tencent.R.drawable.icon_success);
        } else {
            ToastUtil.show(AppContext.getString(R.string.comment_delete_fail), com.tencent.R.drawable.icon_fail);
        }
    }

}
