/*
 * Receives a two-way comment page from the service and passes both halves to
 * PostDetailActivity.loadComments with true as the second argument, the same flow as
 * LocalCommentLoadCallback, which passes false.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.weworklocal.foundation.logic.ColleagueBbsService;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

import java.util.List;

public class ReplyListUpdateCallback implements ColleagueBbsService.BothwardGetPostCommentListCallBack {

    final PostDetailActivity activity;

    public ReplyListUpdateCallback(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(int errorcode, PostCommentId forwardLoadStartId,
                         List<PostCommentInfo> forwardCommentInfoList, boolean isForwardEnd,
                         List<PostCommentInfo> backwardCommentInfoList, boolean isBackwardEnd) {
        // Sizes and start id are logged before the error check, so failures show in the log too.
        Logger2.w("PostDetailActivity", "replyListUpdateCallBack2 errorcode=", errorcode,
                " forward size", AppContext.listSize(forwardCommentInfoList),
                " backwardSize", AppContext.listSize(backwardCommentInfoList),
                " start=", forwardLoadStartId);
        // A non-zero code ends here without touching the list; the end flags are not read.
        if (errorcode != 0) {
            return;
        }
        PostDetailActivity.loadComments(activity, true, forwardCommentInfoList, backwardCommentInfoList);
    }
}
