package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.tencent.weworklocal.foundation.callback.ICommonBooleanCallback;

public class FileSaveCallback implements ICommonBooleanCallback {

    public FileSaveCallback(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    /**
     * Runs the per-item file check first. The received flag is carried on to the action sheet.
     */
    @Override
    public void onResult(boolean extraInfo) {
        FileCheckUtil.checkItemsForForwardAll(itemView.mConversationId, new FileActionResultCallback(this, extraInfo), itemView.getMessageItem());
    }
}
