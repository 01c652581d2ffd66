package unnamed

import com.tencent.wework.msg.controller.GroupSubAdminActivity

/**
 * Runs after a burst of conversation updates on a sub-admin screen: when the user is no longer
 * the group's owner or one of its admins (or no longer in it), the screen closes
 * (closeActivity; the screen opened from a message stays).
 */
class GroupSubAdminCheckTask(private val activity: GroupSubAdminActivity) : Runnable {

    override fun run() {
        val conversation = activity.conversation
        if (conversation == null || conversation.isDismissed() || !conversation.isOwner() && !conversation.isAdmin()) {
            Logger2.i(activity.logTag(), "no longer owner or admin: close")
            activity.closeActivity()
        }
    }
}
