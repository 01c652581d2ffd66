package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.zwfw.YueZhengYi.R;

public class ImageSaveToCloudDiskTask implements Runnable {

    public ImageSaveToCloudDiskTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        // External conversations get a message dialog with the not-supported text and a single
        // confirm button, and nothing is forwarded.
        if (imageItemView.getConversationItem().isExternalConversation()) {
            DialogUtil2.showMessageDialog(imageItemView.getContext(), (String) null,
                    TextFormatUtils.formatText(AppContext.getString(R.string.wechat_on_save_to_qy_disk_not_support)),
                    AppContext.getString(com.tencent.qmui.R.string.common_sure), null, null);
            return;
        }
        // The context is cast to Activity, as in ImageCloudDiskForwardTask.
        CloudDiskEngine.getInstance().forwardToCloudDisk((Activity) imageItemView.getContext(), imageItemView.getMessageItem());
    }
}
