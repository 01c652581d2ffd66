/*
 * Maps the tapped position to the adapter's item, looks up the contact by the item's id and opens
 * ContactDetailActivity with that user, in a scene built from the conversation's local id.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.tencent.wework.contact.controller.ContactDetailActivity
import com.tencent.wework.contact.model.UserSceneType
import com.tencent.wework.msg.controller.GroupSubAdminDisplayActivity

/**
 * A row of the owner-and-admins list opens the user's card, as seen from the group.
 */
class GroupSubAdminDisplayItemClickListener(private val activity: GroupSubAdminDisplayActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = activity.getAdapter().getItem(position)
        val contact = ConversationManager.getInstance().getContactById(item.getId())
        val conversation = GroupSubAdminDisplayActivity.getConversation(activity)
        // A missing contact or conversation does not stop the card from opening: a null user is
        // passed, and the scene falls back to local id 0.
        ContactDetailActivity.start(activity, contact?.getUser(), 0, 0, false,
                UserSceneType(conversation?.getLocalId() ?: 0L))
    }
}
