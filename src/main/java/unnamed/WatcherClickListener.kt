/*
 * On click, reports the watcher as a mic member to the adapter's videoListener, along with the
 * watcher id as a string and the click scene; nothing happens if no listener is set.
 */
package unnamed

import android.view.View
import com.tencent.wework.cloud_live.audience.views.CustomizeCloudVideoView
import com.tencent.wework.foundation.model.pb.GroupliveCgi

internal class WatcherClickListener(
        private val adapter: WatcherListAdapter,
        private val watcher: GroupliveCgi.Watcher
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.videoListener?.onMemberClick(adapter.toMicMember(watcher), watcher.id.toString(), CustomizeCloudVideoView.clickScene())
    }

}
