/*
 * Wraps another item click listener and adds a mobile data warning in front of item 0. When item 0
 * is picked while a network is connected but Wi-Fi is not, a confirm dialog is shown.
 * MobileNetworkConfirmListener then forwards the item only on the positive button. In every other
 * case the item is forwarded at once, and a null item is dropped.
 */
package unnamed;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.zwfw.YueZhengYi.R;

public class NetworkCheckItemClickHandler implements OnConversationEventListener.ListItemClickListener {
    final MessageListFragment fragment;
    final OnConversationEventListener.ListItemClickListener itemClickListener;

    public NetworkCheckItemClickHandler(MessageListFragment fragment, OnConversationEventListener.ListItemClickListener itemClickListener) {
        this.fragment = fragment;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onListItemClick(final DialogItem item) {
        if (item == null) {
            return;
        }
        // Only itemId 0 is subject to the network test. Every other id goes straight to the
        // wrapped listener.
        if (item.itemId == 0) {
            // Warn before calling over a mobile network
            if (NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifiConnected()) {
                DialogUtil2.showConfirmDialog(fragment.getContext(), (String) null, 
                    AppContext.getString(R.string.voip_mobile_network_warn_outcall), 
                    AppContext.getString(R.string.common_resume), 
                    AppContext.getString(com.tencent.qmui.R.string.common_cancel), 
                    new MobileNetworkConfirmListener(this, item));
            } else {
                itemClickListener.onListItemClick(item);
            }
        } else {
            itemClickListener.onListItemClick(item);
        }
    }
}
