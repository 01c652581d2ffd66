package unnamed

import com.tencent.wework.msg.controller.GroupSubAdminDisplayActivity

/**
 * Runs after a burst of conversation updates on the owner-and-admins list: when the user is no
 * longer in the group (left, removed or dismissed), the list closes.
 */
class GroupSubAdminDisplayFinishTask(private val activity: GroupSubAdminDisplayActivity) : Runnable {

    override fun run() {
        val param = GroupSubAdminDisplayActivity.getParam(activity)
        val conversation = ConversationManager.getInstance().getConversation(param?.conversationID)
        if (conversation == null || conversation.isDismissed()) {
            Logger2.i(activity.logTag(), "conversation gone: finish")
            activity.finish()
        }
    }
}
