/*
 * Handles a ReplyListLoader result: each returned comment id is marked as updated in the
 * activity's commentUpdateMap, the displayed list is refreshed with that map and the post's
 * complete info, then a start comment is chosen and the comment presenter is asked to load from
 * it.
 */
package unnamed;

import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.weworklocal.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;

import java.util.List;

public class ReplyLoadCallback implements ReplyListLoader.LoadCallback {
    final PostDetailActivity activity;
    /**
     * Post id given to any start id built here; the postId argument of onReplyLoaded is not used.
     */
    final BBSPostId postId;
    public ReplyLoadCallback(PostDetailActivity context, BBSPostId localPostId) {
        this.activity = context;
        postId = localPostId;
    }

    @Override
    public void onReplyLoaded(BBSPostId postId, PostCommentId startId, List<Long> data) {
        // A null data list would throw here; each id is stored mapped to true.
        for (Long id : data) {
            PostDetailActivity.getState(activity).commentUpdateMap.put(id, true);
        }
        PostDetailActivity.Helper.forState(PostDetailActivity.getState(activity)).refresh(null, PostDetailActivity.getState(activity).postModel.getCompleteInfo
                        (),
                PostDetailActivity.getState(activity).commentUpdateMap);

        // 没有起始位置时，先用缓存的评论，否则从第一条评论开始
        PostDetailActivity.setStartId(activity, startId);
        // setStartId above received the loader's value, possibly null; the fallbacks below only
        // change what the presenter loads from.
        if(startId == null){
            CachedComment cc = CommentManager.getInstance().findComment(PostDetailActivity.getState(activity).postModel.getPostId());
            if(cc != null){
                startId = new PostCommentId();
                startId.postId = this.postId;
                startId.commentId = cc.info.commentId;
            }
        }
        // Last fallback is comment id 1 of this post; e.g. no loader start and no cached comment
        // loads from commentId 1.
        if (startId == null) {
            startId = new PostCommentId();
            startId.postId = this.postId;
            startId.commentId = 1L;
        }
        PostDetailActivity.getState(activity).commentPresenter.load(startId, true, activity.loadForward);
    }

}
