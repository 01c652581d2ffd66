package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;

public class CloudDiskForwardTask implements Runnable {

    public CloudDiskForwardTask(MessageListFileBaseItemView itemView) {
        this.itemView = itemView;
    }

    final MessageListFileBaseItemView itemView;

    @Override
    public void run() {
        // The cast needs the view to have an Activity context; any other context throws
        // ClassCastException.
        CloudDiskEngine.getInstance().forwardToCloudDisk((Activity) itemView.getContext(), itemView.getMessageItem());
    }
}
