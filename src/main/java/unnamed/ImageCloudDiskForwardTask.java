package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;

public class ImageCloudDiskForwardTask implements Runnable {

    public ImageCloudDiskForwardTask(MessageListImageBaseItemView itemView) {
        this.imageItemView = itemView;
    }

    final MessageListImageBaseItemView imageItemView;

    @Override
    public void run() {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        CloudDiskEngine.getInstance().forwardToCloudDisk((Activity) imageItemView.getContext(), imageItemView.getMessageItem());
    }
}
