/*
 * Acts on the long-press menu built by showForwardOptions, matching on item ids. Forward (101)
 * first runs the forward file check with a ForwardMenuCallback that shows tips and dialogs.
 * Favorite (102) calls addToFavorites, and 114 reports a statistic before saving the file to the
 * cloud disk. Other ids are ignored.
 */
package unnamed;

import com.tencent.wework.msg.model.MessageItem;
import com.tencent.wework.statistics.SS;

/**
 * 长按菜单点击实现
 */
class MenuItemClickListener implements OnConversationEventListener.ListItemClickListener {

    final CollectionDetailFileViewHolder holder;

    MenuItemClickListener(CollectionDetailFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        switch (dialogItem.id) {
            case 101: {
                // The item is rebuilt from the holder's current bind at click time.
                MessageItem message = holder.buildMessageItem();
                FileCheckUtil.checkForwardItems(holder.conversationId, FileCheckUtil.getCurrentConversationId(), new ForwardMenuCallback(this, true, true), message);
            }
            break;
            case 102:
                holder.addToFavorites();
                break;
            case 114:
                SS.report(79506034, "message_forward_click", 1);
                holder.saveToCloudDisk();
                break;
            default:
                break;
        }
    }
}
