/*
 * Handles the service reply to starring a post: the error code goes first to
 * PostDetailActivity.handleError, which can end processing, and on code 0 the returned complete
 * info replaces the model's, is marked followed, and the header star view is switched to starred.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.weworklocal.foundation.logic.ColleagueBbsService;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

public class StarPostCallback implements ColleagueBbsService.OperatePostCallback {

    final PostDetailActivity activity;

    public StarPostCallback(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onResult(int tag, int errorcode, PostCompleteInfo completeInfo) {
        LogUtil.w("PostDetailActivity", "doStarPost onResult errorcode=", errorcode);

        if (PostDetailActivity.handleError(activity, errorcode, "doStarPost")) {
            return;
        }

        if (0 == errorcode) {
            PostDetailActivity.getState(activity).postModel.setCompleteInfo(completeInfo);
            // hasFollowed is forced true on the stored info, whatever the returned info carried.
            PostDetailActivity.getState(activity).postModel.getCompleteInfo().hasFollowed = true;
            PostDetailActivity.getViews(activity).headerHolder.starView.setStarred(true, true);
        }
    }
}
