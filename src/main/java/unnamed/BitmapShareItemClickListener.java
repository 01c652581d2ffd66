/*
 * Handles a choice from the share list dialog by calling share on the edit activity.
 */
package unnamed;

import com.tencent.wework.filescan.imageefect.BitmapEditActivity;

public class BitmapShareItemClickListener implements OnConversationEventListener.ListItemClickListener {
    final BitmapEditActivity activity;

    public BitmapShareItemClickListener(final BitmapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListItemClick(DialogItem item) {
        // Item id 0 calls share(true) and id 1 calls share(false); any other id does nothing, and
        // a thrown error is logged as a warning instead of propagating.
        try {
            if (item.itemId == 0) {
                activity.share(true);
            } else if (item.itemId == 1) {
                activity.share(false);
            }
        } catch (Throwable t) {
            LogUtil.w("BitmapEditActivity", "popupShareDialog onListItemClick ", t);
        }
    }
}
