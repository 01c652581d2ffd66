/*
 * Shows the sub-admins of a group conversation in a grid and opens a member's contact detail when
 * one is tapped. The conversation id arrives in a Parcelable Param extra built by createIntent.
 * initData reads it, and initView looks up the conversation, hides the grid for members who are
 * neither owner nor admin, fills the adapter and subscribes to the update topic. The list is
 * rebuilt on resume and on update events. onDestroy unsubscribes and removes any pending
 * refreshTask. Subclasses can override buildAdapterItems and closeActivity.
 */
package com.tencent.wework.msg.controller

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import com.tencent.wework.common.controller.CommonActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.msg.views.GroupSettingGridView
import com.tencent.wework.contact.controller.ContactDetailActivity
import com.tencent.wework.contact.model.UserSceneType
import com.tencent.wework.friends.model.FriendsAddManager
import com.tencent.weworklocal.foundation.model.User
import com.tencent.weworklocal.msg.api.ConversationID
import com.zwfw.YueZhengYi.R
import unnamed.AppContext
import unnamed.Conversation2
import unnamed.ConversationManager
import unnamed.ErrorLogger
import unnamed.GroupMemberListView
import unnamed.GroupSubAdminCheckTask
import unnamed.GroupSubAdminItemClickListener
import unnamed.ThreadUtil2
import unnamed.ViewUtil

abstract class GroupSubAdminActivity : CommonActivity() {
    /**
     * Created with the activity at construction; refreshAdapter fills it, and initView attaches it
     * to the grid.
     */
    protected val adapter = GroupMemberListView(this)
    /**
     * Posted with a 500 ms delay on update events; onDestroy removes it so it cannot run after the
     * activity is gone.
     */
    private val refreshTask = GroupSubAdminCheckTask(this)

    /**
     * Stays null until initData reads the intent extra; later reads all go through safe calls.
     */
    var param: Param? = null
        private set

    /**
     * Reassigned by every buildAdapterItems call, and null when the lookup found nothing.
     */
    var conversation: Conversation2? = null
        private set

    companion object {
        val TAG = CommonActivity.TAG

        /**
         * initView subscribes to these topics and onDestroy unsubscribes; onTPFEvent acts only on
         * this topic with msgCode 102.
         */
        private val TOPICS =
            arrayOf(
                "event_topic_conversation_updata"
            )

        /**
         * Example: createIntent(ctx, null, p) targets GroupSubAdminSettingActivity and stores p
         * under "extra_key_param", the key that initData reads back.
         */
        fun createIntent(
            context: Context?,
            c: Class<out GroupSubAdminActivity>?, param: Param?
        ): Intent {
            // A null c falls back to the admins' setting page (this class is abstract).
            var cls: Class<out GroupSubAdminActivity> = GroupSubAdminSettingActivity::class.java
            if (c != null) {
                cls = c
            }

            val intent = Intent(context, cls)
            intent.putExtra("extra_key_param", param)
            return intent
        }

        /**
         * Carries only the conversation id, which is ConversationID(0) until it is assigned.
         */
        class Param() : Parcelable {
            var conversationID: ConversationID = ConversationID(0)

            constructor(parcel: Parcel) : this() {
                // The !! throws if the parcel holds a null id; writeToParcel always writes the
                // non-null field, so a round trip keeps it.
                conversationID = parcel.readParcelable<ConversationID>(ConversationID::class.java.classLoader)!!
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(conversationID, flags)
            }

            companion object CREATOR : Parcelable.Creator<Param> {
                override fun createFromParcel(parcel: Parcel): Param {
                    return Param(parcel)
                }

                override fun newArray(size: Int): Array<Param?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * In debug builds a missing contact throws at .user; otherwise a null user is passed on to
     * openUserDetail.
     */
    fun onMemberClick(uid: Long) {
        ErrorLogger.d(TAG, "onItemClick memberId", uid)
        if (AppContext.isDebug) {
            openUserDetail(ConversationManager.getInstance().getContactById(uid).user)
        } else {
            val user = ConversationManager.getInstance().getContactById(uid)
            openUserDetail(user?.user)
        }
    }

    private fun openUserDetail(user: User?) {
        // The scene uses the conversation's local id, falling back to 0 when param or its id is
        // absent.
        ContactDetailActivity.launch(
            this,
            user,
            FriendsAddManager.FriendAddType(102),
            -1,
            null,
            UserSceneType(param?.conversationID?.conversationLocalId ?: 0L),
            ContactDetailActivity.Params()
        )
    }

    fun refreshAdapter() {
        adapter.setData(buildAdapterItems())
    }

    /**
     * Builds one item per admin member with its id, photo and display name in this conversation.
     * Returns an empty list when the conversation is not found or has no admins. It also caches
     * the conversation field as a side effect.
     */
    protected open fun buildAdapterItems(): MutableList<GroupMemberListView.Item?> {
        val conv =
            ConversationManager.getInstance().getConversation(param?.conversationID)
        this.conversation = conv
        return conv?.let {
            val items = ArrayList<GroupMemberListView.Item?>()
            it.getAdminMembers()?.forEach {
                items.add(GroupMemberListView.Item(it?.getMemberId(), it?.photoUrl,
                        it?.getDisplayName(conversation?.getConversationId(), true)))
            }
            items
        } ?: kotlin.run {
            ArrayList<GroupMemberListView.Item?>()
        }
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)

        // Must run before initView, which uses param to find the conversation.
        param = intent.getParcelableExtra("extra_key_param")
    }

    override fun initView() {
        super.initView()

        topBar.setDefaultStyle(R.string.group_mgr_sub_admin_label)
        val conv = ConversationManager.getInstance()
            .getConversation(param?.conversationID)
        // Comparing with true makes a null conversation skip the alternate description.
        if (conv?.showSubAdminDesc2() == true) {
            findViewById<ConfigurableTextView>(R.id.header_content)!!.text =
                    AppContext.getString(R.string.group_mgr_sub_admin_desc2)
        }
        findViewById<GroupSettingGridView>(R.id.group_mgr_sub_admin_display_view)!!.let { gridView ->
            gridView.adapter = adapter
            adapter.setOnGridItemClickListener(GroupSubAdminItemClickListener(this@GroupSubAdminActivity))

            // The grid is hidden only when the conversation is known and the user is neither owner
            // nor admin; an unknown conversation leaves it visible.
            if (conv != null && !conv.isOwner() && !conv.isAdmin()) {
                ViewUtil.setVisible(gridView, false)
            }
        }
        // Fills the grid once before subscribing, so it shows data before any update event
        // arrives.
        refreshAdapter()
        AppContext.getEventCenter().subscribe(this, TOPICS)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds on every resume, picking up admin changes made while the screen was paused.
        refreshAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppContext.getEventCenter().unsubscribe(TOPICS, this)
        ThreadUtil2.removeCallbacks(refreshTask)
    }

    override fun onTPFEvent(
        topic: String?,
        msgCode: Int,
        arg1: Int,
        arg2: Int,
        obj: Any?
    ) {
        var handle = false
        // Example: topic "event_topic_conversation_updata" with msgCode 102 refreshes at once and
        // again 500 ms later. Any other event goes to super.
        if ("event_topic_conversation_updata" == topic
            && msgCode == 102) {
            refreshAdapter()

            // Removing the task before posting means a burst of events leaves only one delayed
            // refresh pending.
            ThreadUtil2.removeCallbacks(refreshTask)
            ThreadUtil2.runOnMainThread(refreshTask, 500)

            handle = true
        }
        if (!handle) {
            super.onTPFEvent(topic, msgCode, arg1, arg2, obj)
        }
    }

    open fun closeActivity() {
        finish()
    }

    override fun baseContentLayout(): Int {
        return R.layout.group_mgr_sub_admin_setting_layout
    }

    override fun logTag(): String {
        return "GroupSubAdminActivity"
    }
}
