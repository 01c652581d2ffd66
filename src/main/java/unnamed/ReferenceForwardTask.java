/*
 * Forward action of the reference message menu, added only when saving is allowed; running it
 * calls onForwardItemClick with the owner's view.
 */
package unnamed;

import com.tencent.wework.msg.views.MessageListReferenceBaseItemView;

/**
 * 转发任务
 */
class ReferenceForwardTask implements Runnable {

    final ReferenceMenuCallback owner;

    ReferenceForwardTask(ReferenceMenuCallback referenceMenuCallback) {
        this.owner = referenceMenuCallback;
    }

    @Override
    public void run() {
        MessageListReferenceBaseItemView.onForwardItemClick(owner.view);
    }

}
