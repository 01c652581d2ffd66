package unnamed;

import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.zwfw.YueZhengYi.R;

public class SaveToCloudDiskTask implements Runnable {

    public SaveToCloudDiskTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        // External conversations get a not-supported dialog with one confirm button, and the task
        // stops here.
        if (itemView.getConversationItem().isExternalConversation()) {
            DialogUtil2.showDialog(itemView.getContext(), (String) null,
                    TextFormatUtils.formatText(AppContext.getString(R.string.wechat_on_save_to_qy_disk_not_support)),
                    AppContext.getString(com.tencent.qmui.R.string.common_sure), null, null);
            return;
        }
        // TransferCheckCallback does the actual cloud disk forward once the check reports no
        // files.
        FileCheckUtil.checkItemsForForwardAll(itemView.mConversationId, new TransferCheckCallback(this, true, true), itemView.getMessageItem());
    }
}
