/*
 * Shows the owner and admins of a group conversation as a single list. The conversation ID comes
 * from a Param passed in the launch intent, and the conversation is looked up once in initData.
 * Each refreshView rebuilds the rows from that conversation: admins are sorted by pinyin, and the
 * owner is placed on top. A subscription to conversation-update events refreshes the list and
 * reschedules a delayed task. The subscription is opened in initView and closed in onDestroy.
 */
package com.tencent.wework.msg.controller

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.tencent.wework.msg.controller.GroupSubAdminActivity.Companion.Param
import com.zwfw.YueZhengYi.R
import unnamed.Conversation2
import unnamed.ConversationManager
import unnamed.GovUnitHelper
import unnamed.GroupSubAdminDisplayAdapter
import unnamed.GroupSubAdminDisplayFinishTask
import unnamed.GroupSubAdminDisplayItemClickListener
import unnamed.GroupSubAdminMemberItem
import unnamed.MemberPinyinComparator
import unnamed.ThreadUtil2
import unnamed.UnitInfoCallbackForSubtitle
import unnamed.UnitInfoCallbackForTitle
import unnamed.AppContext

class GroupSubAdminDisplayActivity : CommonItemListActivity<GroupSubAdminMemberItem, GroupSubAdminDisplayAdapter>() {
    private var param: Param? = null
    private var conversation: Conversation2? = null

    /**
     * Kept as one instance so that removeCallbacks in onTPFEvent can cancel the post that is still
     * pending; a new instance on each event would not match it.
     */
    private val mRunnable: Runnable = GroupSubAdminDisplayFinishTask(this)

    override fun logTag(): String {
        return "GroupSubAdminDisplayActivity"
    }

    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        // If the extra is missing, param is null and the conversation lookup runs with a null ID.
        param = intent.getParcelableExtra<Param>("extra_key_param")
        conversation = ConversationManager.getInstance().getConversation(param?.conversationID)
    }

    override fun initView() {
        super.initView()
        setAdapter(GroupSubAdminDisplayAdapter(this))
        // Fills the list from the current state before subscribing, so the first rows do not wait
        // for an update event.
        refreshView()

        AppContext.getEventBus().subscribe(this, TOPICS)

        getTopBar().setDefaultStyle(R.string.group_mgr_owner_and_admin)

        val lv = getListView()

        lv.setOnItemClickListener(GroupSubAdminDisplayItemClickListener(this))
    }

    override fun refreshView() {
        super.refreshView()
        getAdapter().updateData(buildItems())
    }

    private fun buildItems(): MutableList<GroupSubAdminMemberItem?> {
        var items = buildMemberItems()
        // Sorting only the admins keeps the owner out of the pinyin order, because the owner is
        // added afterwards.
        if (items.size > 1) items.sortWith(MemberPinyinComparator())

        if (items.size > 0) {
            // After sorting, the admin header goes on the first admin. For example, admins [B, A]
            // sort to [A, B], A gets the admin header, and inserting owner O gives [O, A, B].
            items[0]!!.setHeader(AppContext.getString(R.string.group_mgr_admin))
        }
        // When there is no conversation, the lookup uses owner ID 0L, and no owner row is added if
        // no contact is returned.
        var ownerContact = ConversationManager.getInstance().getContactById(conversation?.getOwnerId() ?: 0L)
        if (ownerContact != null) {
            var joinRoomMember = GroupSubAdminMemberItem()
            joinRoomMember.setId(ownerContact.getUserId())
            joinRoomMember.setHeader(AppContext.getString(R.string.group_mgr_owner))
            joinRoomMember.setTitle(ownerContact.getDisplayName(true) ?: "")
            GovUnitHelper.fetchUnitNameOrAppend(AppContext.config.isUnitGroupEnabled(), ownerContact, joinRoomMember.getTitle(), UnitInfoCallbackForTitle(joinRoomMember))
            joinRoomMember.setDescription(ownerContact.getJob())
            joinRoomMember.setImage(ownerContact.getPhotoUrl(), R.drawable.contact_avatar_default)
            // The owner is inserted at index 0, ahead of the admin section.
            items.add(0, joinRoomMember)
        }
        return items
    }

    private fun buildMemberItems(): MutableList<GroupSubAdminMemberItem?> {
        var items: MutableList<GroupSubAdminMemberItem?> = ArrayList<GroupSubAdminMemberItem?>()
        val admins = conversation?.getAdminList()
        if (admins != null) {
            for (c in admins) {
                var item = GroupSubAdminMemberItem()
                // A null contact gets ID 0, so the ID check below drops it.
                item.setId(c?.getUserId() ?: 0L)
                item.setImage(c?.getPhotoUrl(), R.drawable.contact_avatar_default)
                item.setTitle(if (c != null) c.getDisplayName(conversation?.getConversationId(), true) else null)
                GovUnitHelper.fetchUnitNameOrAppend(AppContext.config.isUnitGroupEnabled(), c, item.getTitle(), UnitInfoCallbackForSubtitle(item))
                item.setDescription(c?.getJob())
                // entries without a valid id are skipped
                if (item.getId() > 0) {
                    items.add(item)
                }
            }
        }
        return items
    }

    override fun onTPFEvent(topic: String?, msgCode: Int, arg1: Int, arg2: Int, obj: Any?) {
        var consumed = false
        // Only conversation updates with message code 102 are handled here; all other events go to
        // the superclass.
        if ("event_topic_conversation_updata" == topic && msgCode == 102) {
            refreshView()
            consumed = true
            // Removing the pending run before posting collapses a burst of updates into one run,
            // 500 ms after the last update.
            ThreadUtil2.removeCallbacks(mRunnable)
            ThreadUtil2.runOnMainThread(mRunnable, 500)
        }

        if (!consumed) {
            super.onTPFEvent(topic, msgCode, arg1, arg2, obj)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppContext.getEventBus().unsubscribe(TOPICS, this)
    }

    companion object {
        private val TOPICS = arrayOf("event_topic_conversation_updata")

        @JvmStatic
        fun getParam(activity: GroupSubAdminDisplayActivity): Param? {
            return activity.param
        }

        @JvmStatic
        fun getConversation(activity: GroupSubAdminDisplayActivity): Conversation2? {
            return activity.conversation
        }

        /**
         * A null class falls back to this activity. The param is stored under the same key that
         * initData reads.
         */
        fun createIntent(context: Context?, c: Class<out GroupSubAdminDisplayActivity?>?, param: Param?): Intent {
            var c: Class<out GroupSubAdminDisplayActivity?>? = c
            if (c == null) {
                c = GroupSubAdminDisplayActivity::class.java
            }
            val its = Intent(context, c)
            its.putExtra("extra_key_param", param)
            return its
        }
    }
}
