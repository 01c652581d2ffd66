/*
 * Routes a choice from the file source menu to one of three pickers on the fragment: system files,
 * the disk picker, or the album. The choice is matched on the item's string resource id. A null
 * item, or any other id, does nothing.
 */
package unnamed;

import com.tencent.wework.msg.controller.MessageListFragment;
import com.zwfw.YueZhengYi.R;

public class FileSourceItemClickHandler implements OnConversationEventListener.ListItemClickListener {
    final MessageListFragment fragment;

    public FileSourceItemClickHandler(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListItemClick(DialogItem dialogItem) {
        if (dialogItem == null) {
            return;
        }
        if (dialogItem.itemId == R.string.file_choose_from_system) {
            MessageListFragment.openSystemFilePicker(fragment);
        } else if (dialogItem.itemId == R.string.file_choose_from_qydisk) {
            MessageListFragment.openQyDiskPicker(fragment);
        } else if (dialogItem.itemId == R.string.file_choose_from_album) {
            MessageListFragment.openAlbumPicker(fragment);
        }
    }
}
