/*
 * Connects PostDetailLoader events to the post detail screen, reading and writing the activity's
 * shared state and views through PostDetailActivity's static helpers. Loading shows progress;
 * completion dismisses it and refreshes loading state, footer and the comment presenter; errors
 * dismiss it and may show the deleted-post page. Delete events reset comments and redraw the
 * header.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.zwfw.YueZhengYi.R;

public class PostDetailUiCallback implements PostDetailLoader.Callback {

    final PostDetailActivity activity;

    public PostDetailUiCallback(PostDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void showLoading() {
        activity.showProgress(null);
    }

    @Override
    public void onPostUpdated(String originH5Code, BBSPostId postId) {
        // The new post id is taken only when the update concerns the same h5 code this screen was
        // opened with, as UrlCheckUtil.isSameUrl judges it.
        if(UrlCheckUtil.isSameUrl(PostDetailActivity.getState(activity).params.h5code, originH5Code)) {
            PostDetailActivity.getState(activity).params.postId = postId;
        }
    }

    @Override
    public void onRefreshProgress() {
        // A refresh shows progress only while the post is locked.
        if (PostStatusHelper.isLocked(PostDetailActivity.getState(activity).postModel.getPost())) {
            activity.showProgress(null);
        }
    }

    @Override
    public boolean onPostDeleted(BBSPostId postId, PostDeleteInfo deleteInfo) {
        // Unlike onDeleteDone, this path also updates the footer.
        PostDetailActivity.resetComments(activity);
        PostDetailActivity.refreshHeader(activity);
        PostDetailActivity.updateFooter(activity);
        return false;
    }

    @Override
    public void onDeleteDone(BBSPostId id, PostDeleteInfo deleteInfo) {
        PostDetailActivity.resetComments(activity);
        PostDetailActivity.refreshHeader(activity);
    }

    @Override
    public void onLoadComplete() {
        activity.dismissProgress();
        PostDetailActivity.updateLoadingState(activity);
        PostDetailActivity.updateFooter(activity);
        PostDetailActivity.getState(activity).postModel.invalidate();
        PostDetailActivity.getState(activity).commentPresenter.onPostLoaded(PostDetailActivity.getState(activity).postModel.getPost());
    }

    @Override
    public void onError(int errorCode) {
        activity.dismissProgress();
        PostDetailActivity.updateLoadingState(activity);
        PostCompleteInfo completeInfo = PostDetailActivity.getState(activity).postModel.getCompleteInfo();
        // Error code 1001, or complete info already flagged deleted, shows the error view with the
        // post-deleted text; other errors only end the progress.
        if (1001 == errorCode || completeInfo != null && completeInfo.isDeleted) {
            ViewUtil.show(PostDetailActivity.getViews(activity).errorView);
            PostDetailActivity.getViews(activity).errorView.setDescText(AppContext.getString(R.string.post_delete_error_page));
            ViewUtil.show(PostDetailActivity.getViews(activity).errorLayout);
        }
    }
}
