/*
 * Favorite action of the reference message menu; running it calls onFavoriteItemClick with the
 * owner's view.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListReferenceBaseItemView;

/**
 * 收藏任务
 */
class ReferenceFavoriteTask implements Runnable {

    final ReferenceMenuCallback owner;

    ReferenceFavoriteTask(ReferenceMenuCallback referenceMenuCallback) {
        this.owner = referenceMenuCallback;
    }

    @Override
    public void run() {
        MessageListReferenceBaseItemView.onFavoriteItemClick(owner.view);
    }

}
