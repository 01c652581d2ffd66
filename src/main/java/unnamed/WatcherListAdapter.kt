/*
 * Adapts a list of live-room watchers for a RecyclerView whose first row is the shared mic list
 * layout and whose other rows are watcher views. Position 0 maps to TYPE_MIC and position n maps
 * to watchers[n - 1], so the item count is the number of watchers plus one. Clicks on watcher rows
 * go through WatcherClickListener, which uses toMicMember.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.cloud_live.audience.views.CustomizeCloudVideoView
import com.tencent.wework.cloud_live.trtc.widget.videolayout.LiveRoomMicListLayout
import com.tencent.wework.cloud_live.trtc.widget.videolayout.LiveRoomWatcherView
import com.tencent.wework.foundation.model.pb.GroupliveCgi

class WatcherListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val TAG = "WatcherListAdapter"
    private var watchers: MutableList<GroupliveCgi.Watcher> = mutableListOf()
    private val TYPE_WATCHER = 1

    private val TYPE_MIC = 0

    var videoListener: CustomizeCloudVideoView.VideoListener? = null

    var micListLayout: LiveRoomMicListLayout? = null

    fun setData(list: MutableList<GroupliveCgi.Watcher>){
        // Keeps a reference to the given list and does not notify the adapter; the caller must do
        // that after changes.
        watchers = list
    }

    override fun getItemViewType(position: Int): Int {
        // 头部是麦位
        return if (position == 0) TYPE_MIC else TYPE_WATCHER
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_MIC) {
            Logger.d(TAG, "onCreateViewHolder:  TYPE_MIC")
            micListLayout?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            micListLayout?.minimumHeight = AppContext.dp2px(1F)
            // micListLayout must be set before the first row is created, or the !! below throws.
            val viewHolder = micListLayout?.let { MicMemberViewHolder(it) }
            viewHolder?.setIsRecyclable(false)
            return viewHolder!!
        } else {
            val view = LiveRoomWatcherView(parent.context)
            val height = AppContext.dp2px(100F)
            val wmLp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
            wmLp.topMargin = AppContext.dp2px(6F)
            view.layoutParams = wmLp
            val viewHolder = WatcherViewHolder(view)
            return viewHolder
        }
    }

    override fun getItemCount(): Int {
        // 头部1个麦位
        return watchers.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0, the mic row, is skipped; for example, with 3 watchers, position 3 binds
        // watchers[2].
        if (position > 0 && position - 1 < watchers.size) {
            val watcher = watchers[position - 1]
            holder.itemView.setOnClickListener(WatcherClickListener(this, watcher))
            val watchViewLayout = (holder as WatcherViewHolder).itemView as LiveRoomWatcherView
            watchViewLayout.setData(watcher)
        }
        return
    }

    internal fun toMicMember(watcher: GroupliveCgi.Watcher): GroupliveCgi.MICMember {
        val micMember = GroupliveCgi.MICMember()
        micMember.id = watcher.id
        micMember.type = watcher.type
        // sdkUserid holds the decimal id string as UTF-8 bytes, for example the bytes of "42" for
        // id 42.
        micMember.sdkUserid = watcher.id.toString().toByteArray(Charsets.UTF_8)
        micMember.corpid = watcher.corpid
        micMember.profile = watcher.profile
        return micMember
    }

}
